/*
 * A selectable gun entry with an id and a name, whose natural order is by ascending id.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

public class OilBindingGun implements Comparable<OilBindingGun> {
    public int id;
    public String name;
    public boolean isSelect;

    public OilBindingGun(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public OilBindingGun() {

    }

    @Override
    public int compareTo(OilBindingGun o) {
        // Comparing id 2 with id 5 returns a negative value, so id 2 sorts first.
        return Integer.valueOf(this.id).compareTo(Integer.valueOf(o.id));
    }
}
