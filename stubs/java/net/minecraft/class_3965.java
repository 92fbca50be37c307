// Stand-in for the game's block hit result: the block and the face that was aimed at.
package net.minecraft;

public record class_3965(class_2338 pos, class_2350 side) {
}
