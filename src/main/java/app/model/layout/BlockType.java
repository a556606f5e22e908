/*
 * Kinds of layout block, stored by ordinal in LayoutBlock, so reordering the constants changes
 * what saved blocks mean.
 */
package app.model.layout;

public enum BlockType {

    SIMPLE, LEFT, RIGHT,
    VIEW1, VIEW2, VIEW3,
    LEFT1, RIGHT1, LEFT2, RIGHT2, LEFT3, RIGHT3

}
