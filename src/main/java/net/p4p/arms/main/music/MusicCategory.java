/*
 * A one-value enum whose name MusicFragment.newInstance stores in the fragment's arguments.
 */
package net.p4p.arms.main.music;

/**
 * Which music packages the music section lists.
 */
public enum MusicCategory {
    ALL_MUSIC
}
