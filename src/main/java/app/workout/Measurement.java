package app.workout;

import io.realm.D;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding a text label, a Badge used as its unit, and a long value.
 */
public class Measurement implements RealmModel, D {

    String label;
    Badge unit;
    /**
     * A long, so only whole numbers can be stored.
     */
    long value;

    public Measurement() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The only read path for label, since no getLabel exists here.
     */
    @Override
    public String G() {
        return label;
    }

    public Badge getUnit() {
        return Rg();
    }

    public void setValue(long value) {
        this.y(value);
    }

    public long getValue() {
        return this.yb();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Badge Rg() {
        return unit;
    }

    @Override
    public void a(Badge unit) {
        this.unit = unit;
    }

    @Override
    public void y(long value) {
        this.value = value;
    }

    @Override
    public long yb() {
        return value;
    }

    public void setUnit(Badge unit) {
        this.a(unit);
    }

    /**
     * Same effect as setLabel.
     */
    public void assignLabel(String label) {
        this.setLabel(label);
    }
}
