/*
 * One shared java.util.Random with no fixed seed, so its sequences differ from run to run.
 */
package net.p4p.arms.util

import java.util.Random

/**
 * The one random source of the workout generation and the music picks.
 */
object RandomProvider {
    val random = Random()
}
