/*
 * Holds one text per language code plus an id as a Realm model. Each language has a getX/setX pair
 * whose suffix is the code. getLocalizedString picks the getter by reflection from a code string
 * and falls back to the English text when the chosen one is null or empty. Public accessors
 * forward to realmGet$/realmSet$ methods, the layer a Realm proxy subclass overrides, and the
 * field names carry a text prefix that the accessor names drop.
 */
package app.workout.model;

import com.google.gson.annotations.SerializedName;

import io.realm.LocalizedTextRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocalizedText implements RealmModel, LocalizedTextRealmProxyInterface {

    /**
     * Gson reads and writes this field under the JSON key id.
     */
    @SerializedName(value = "id")
    long textId;
    /**
     * There is one field per language. Adding a language needs a field, a realmGet$/realmSet$ pair
     * and a getX getter so that getLocalizedString can find it.
     */
    String textEn;
    String textEs;
    String textDe;
    String textFr;
    String textRu;
    String textBr;
    String textCn;
    String textJp;
    String textKo;
    String textPl;
    String textTr;
    String textDa;
    /**
     * Unlike its siblings, this field has no text prefix; it is still reached through realmGet$ar
     * and getAr.
     */
    String ar;
    String textFi;
    String textGr;
    String textDu;
    String textHi;
    String textSv;
    String textNb;
    String textRo;
    String textIt;

    /**
     * Only a Realm proxy subclass enters this block, and it binds its object context first.
     */
    public LocalizedText() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the English text, which may itself be null or empty; getLocalizedString uses it as
     * the fallback.
     */
    public String getDefaultLocalizedString() {
        return this.getEn();
    }

    // Calls the getter named "get" + langCode; empty or missing text falls back to English
    public String getLocalizedString(String langCode) {
        // Stays null unless a matching getter is found and invoked, so an unknown code such as xx
        // returns null rather than English.
        String language = null;
        // getMethods also lists public methods inherited from superclasses, so the getters are
        // found even when this is a Realm proxy subclass.
        Class localizeClass = this.getClass();

        for (Method method : localizeClass.getMethods()) {
            // Only the method name is lowercased, so langCode must already be lowercase. For
            // example, de matches getDe, while DE matches nothing and ends with null.
            if(method.getName().toLowerCase().equals("get".concat(langCode))) {
                try {
                    // The method is invoked with no arguments and the result cast to String; each
                    // language getter takes no arguments and returns a String.
                    language = (String) method.invoke(this);
                    // Null or empty language text returns getDefaultLocalizedString. For example,
                    // de with an empty textDe gives textEn.
                    if (language != null && !language.isEmpty()) return language;
                    else return this.getDefaultLocalizedString();
                } catch (IllegalAccessException e) {
                    // On a failed invoke the stack trace is printed and the loop keeps scanning;
                    // with no other match the method returns null.
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no getter matched or every matching invoke failed, so language is null
        // here.
        return language;
    }

    /**
     * This is the English getter and also the fallback source for getLocalizedString.
     */
    public String getEn() {
        return this.realmGet$en();
    }

    public void setEn(String en) {
        this.realmSet$en(en);
    }

    public String getEs() {
        return this.realmGet$es();
    }

    public void setEs(String es) {
        this.realmSet$es(es);
    }

    public String getDe() {
        return this.realmGet$de();
    }

    public void setDe(String de) {
        this.realmSet$de(de);
    }

    public String getFr() {
        return this.realmGet$fr();
    }

    public void setFr(String fr) {
        this.realmSet$fr(fr);
    }

    public String getRu() {
        return this.realmGet$ru();
    }

    public void setRu(String ru) {
        this.realmSet$ru(ru);
    }

    public String getBr() {
        return this.realmGet$br();
    }

    public void setBr(String br) {
        this.realmSet$br(br);
    }

    public String getCn() {
        return this.realmGet$cn();
    }

    public void setCn(String cn) {
        this.realmSet$cn(cn);
    }

    public String getJp() {
        return this.realmGet$jp();
    }

    public void setJp(String jp) {
        this.realmSet$jp(jp);
    }

    public String getKo() {
        return this.realmGet$ko();
    }

    public void setKo(String ko) {
        this.realmSet$ko(ko);
    }

    public String getPl() {
        return this.realmGet$pl();
    }

    public void setPl(String pl) {
        this.realmSet$pl(pl);
    }

    public String getTr() {
        return this.realmGet$tr();
    }

    public void setTr(String tr) {
        this.realmSet$tr(tr);
    }

    public String getDa() {
        return this.realmGet$da();
    }

    public void setDa(String da) {
        this.realmSet$da(da);
    }

    public String getAr() {
        return this.realmGet$ar();
    }

    public void setAr(String ar) {
        this.realmSet$ar(ar);
    }

    public String getFi() {
        return this.realmGet$fi();
    }

    public void setFi(String fi) {
        this.realmSet$fi(fi);
    }

    public String getGr() {
        return this.realmGet$gr();
    }

    public void setGr(String gr) {
        this.realmSet$gr(gr);
    }

    public String getDu() {
        return this.realmGet$du();
    }

    public void setDu(String du) {
        this.realmSet$du(du);
    }

    public String getHi() {
        return this.realmGet$hi();
    }

    public void setHi(String variable) {
        this.realmSet$hi(variable);
    }

    public String getSv() {
        return this.realmGet$sv();
    }

    public void setSv(String variable) {
        this.realmSet$sv(variable);
    }

    public String getNb() {
        return this.realmGet$nb();
    }

    public void setNb(String variable) {
        this.realmSet$nb(variable);
    }

    public String getRo() {
        return this.realmGet$ro();
    }

    public void setRo(String variable) {
        this.realmSet$ro(variable);
    }

    public String getIt() {
        return this.realmGet$it();
    }

    public void setIt(String variable) {
        this.realmSet$it(variable);
    }

    /**
     * Reads the id field textId through the tID accessor pair.
     */
    public long getTid() {
        return this.realmGet$tID();
    }

    public void setTid(long tid) {
        this.realmSet$tID(tid);
    }

    /**
     * These are the storage accessors: realmGet$en reads textEn, and likewise for each code. This
     * is the level a Realm proxy subclass overrides.
     */
    @Override
    public String realmGet$en() {
        return this.textEn;
    }

    @Override
    public void realmSet$en(String en) {
        this.textEn = en;
    }

    @Override
    public String realmGet$es() {
        return this.textEs;
    }

    @Override
    public void realmSet$es(String es) {
        this.textEs = es;
    }

    @Override
    public String realmGet$de() {
        return this.textDe;
    }

    @Override
    public void realmSet$de(String de) {
        this.textDe = de;
    }

    @Override
    public String realmGet$fr() {
        return this.textFr;
    }

    @Override
    public void realmSet$fr(String fr) {
        this.textFr = fr;
    }

    @Override
    public String realmGet$ru() {
        return this.textRu;
    }

    @Override
    public void realmSet$ru(String ru) {
        this.textRu = ru;
    }

    @Override
    public String realmGet$br() {
        return this.textBr;
    }

    @Override
    public void realmSet$br(String br) {
        this.textBr = br;
    }

    @Override
    public String realmGet$cn() {
        return this.textCn;
    }

    @Override
    public void realmSet$cn(String cn) {
        this.textCn = cn;
    }

    @Override
    public String realmGet$jp() {
        return this.textJp;
    }

    @Override
    public void realmSet$jp(String jp) {
        this.textJp = jp;
    }

    @Override
    public String realmGet$ko() {
        return this.textKo;
    }

    @Override
    public void realmSet$ko(String ko) {
        this.textKo = ko;
    }

    @Override
    public String realmGet$pl() {
        return this.textPl;
    }

    @Override
    public void realmSet$pl(String pl) {
        this.textPl = pl;
    }

    @Override
    public String realmGet$tr() {
        return this.textTr;
    }

    @Override
    public void realmSet$tr(String tr) {
        this.textTr = tr;
    }

    @Override
    public String realmGet$da() {
        return this.textDa;
    }

    @Override
    public void realmSet$da(String da) {
        this.textDa = da;
    }

    /**
     * Reads the bare ar field rather than a text-prefixed one.
     */
    @Override
    public String realmGet$ar() {
        return this.ar;
    }

    @Override
    public void realmSet$ar(String ar) {
        this.ar = ar;
    }

    @Override
    public String realmGet$fi() {
        return this.textFi;
    }

    @Override
    public void realmSet$fi(String fi) {
        this.textFi = fi;
    }

    @Override
    public String realmGet$gr() {
        return this.textGr;
    }

    @Override
    public void realmSet$gr(String gr) {
        this.textGr = gr;
    }

    @Override
    public String realmGet$du() {
        return this.textDu;
    }

    @Override
    public void realmSet$du(String du) {
        this.textDu = du;
    }

    @Override
    public String realmGet$hi() {
        return this.textHi;
    }

    @Override
    public void realmSet$hi(String hi) {
        this.textHi = hi;
    }

    @Override
    public String realmGet$sv() {
        return this.textSv;
    }

    @Override
    public void realmSet$sv(String sv) {
        this.textSv = sv;
    }

    @Override
    public String realmGet$nb() {
        return this.textNb;
    }

    @Override
    public void realmSet$nb(String nb) {
        this.textNb = nb;
    }

    @Override
    public String realmGet$ro() {
        return this.textRo;
    }

    @Override
    public void realmSet$ro(String ro) {
        this.textRo = ro;
    }

    @Override
    public String realmGet$it() {
        return this.textIt;
    }

    @Override
    public void realmSet$it(String it) {
        this.textIt = it;
    }

    @Override
    public long realmGet$tID() {
        return this.textId;
    }

    /**
     * Writes textId, the field Gson maps to id.
     */
    public void realmSet$tID(long tid) {
        this.textId = tid;
    }
}
