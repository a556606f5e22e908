/*
 * Realm model for one measurement: a label, a Badge unit and a long value. The unit and value
 * getters and setters pass through the realmGet$/realmSet$ accessors, so a managed proxy that
 * overrides them handles those reads and writes.
 */
package app.workout;

import io.realm.MeasurementRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class Measurement implements RealmModel, MeasurementRealmProxyInterface {

    String label;
    Badge unit;
    long value;

    public Measurement() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    public Badge getUnit() {
        return realmGet$unit();
    }

    public void setValue(long value) {
        this.realmSet$value(value);
    }

    public long getValue() {
        return this.realmGet$value();
    }

    /**
     * Writes the label field directly, unlike setValue and setUnit; assignLabel reaches the same
     * line, and the label is read back only through realmGet$label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Badge realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(Badge unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$value(long value) {
        this.value = value;
    }

    @Override
    public long realmGet$value() {
        return value;
    }

    public void setUnit(Badge unit) {
        this.realmSet$unit(unit);
    }

    public void assignLabel(String label) {
        this.setLabel(label);
    }
}
