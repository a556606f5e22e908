/*
 * Checked exception for heart-rate failures, carrying only a message.
 */
package net.p4p.arms.engine.heartrate.errors;

public class HeartRateException extends Exception
{
    public HeartRateException(String message)
    {
        super(message);
    }
}
