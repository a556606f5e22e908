/*
 * Holds the UUID strings HeartRateMonitor parses to find the heart-rate service and its
 * measurement characteristic, as public static fields. A static initializer fills a private map
 * from several of these strings, plus two given inline, to readable labels; clientConfigDescriptor
 * gets no label.
 */
package net.p4p.arms.engine.heartrate;

import java.util.HashMap;

class GattUuids
{

    private static HashMap<String, String> attributes = new HashMap<>();
    public static String heartRateService = "0000180d-0000-1000-8000-00805f9b34fb";
    public static String heartRateMeasurement = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String bodySensorLocation = "00002a38-0000-1000-8000-00805f9b34fb";
    public static String heartRateControlPoint = "00002a39-0000-1000-8000-00805f9b34fb";
    public static String clientConfigDescriptor="00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Runs once when the class loads, before any field is read.
     */
    static
    {
        attributes.put(heartRateService,"Heart Rate Service");
        attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        attributes.put(heartRateMeasurement, "Heart Rate Measurement");
        attributes.put(bodySensorLocation, "Heart rate sensor position");
        attributes.put(heartRateControlPoint, "Heart rate control point");
        attributes.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
    }
}
