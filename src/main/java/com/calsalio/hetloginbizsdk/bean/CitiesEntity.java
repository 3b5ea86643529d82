/*
 * Serializable data holder for one city: its name, numeric id and list of areas, shaped like the
 * sample JSON below.
 */
package com.calsalio.hetloginbizsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the area list and each AreasEntity in it are
 * serializable too.
 */
public class CitiesEntity implements Serializable {
    // {"cty":"安阳","id":41050,"al":[{"id":410502,"area":"文峰区"},{"id":410503,
    // "area":"北关区"},{"id":410505,"area":"殷都区"},{"id":410506,"area":"龙安区"},
    // {"id":410522,"area":"安阳县"},{"id":410523,"area":"汤阴县"},{"id":410526,
    // "area":"滑县"},{"id":410527,"area":"内黄县"},{"id":410581,"area":"林州市"}]}
    private List<AreasEntity> al;
    private String cty;
    private long id;

    public List<AreasEntity> getAl() {
        return al;
    }

    public void setAl(List<AreasEntity> al) {
        this.al = al;
    }

    public String getCty() {
        return cty;
    }

    public void setCty(String cty) {
        this.cty = cty;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
