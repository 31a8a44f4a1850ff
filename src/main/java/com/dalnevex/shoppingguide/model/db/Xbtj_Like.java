/*
 * A LitePal record pairing a numeric rid with an int like value and a long server time, each
 * stored and returned exactly as set.
 */
package com.dalnevex.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Xbtj_Like extends DataSupport{
    private long rid;//编号
    /**
     * An int rather than a boolean, so the allowed values are left to callers.
     */
    private int is_like;
    private long server_time;


    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }
}
