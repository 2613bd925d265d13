/*
 * Holds one record with a string id, a second id, title, resource path and type plus an integer
 * study length, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: fields are written and read back in one fixed order, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.ixvalia.policepartybuilding.localbean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanLocalHeart implements Parcelable {
    private String id;
    private String title;
    private String rpath;
    private int studyLength;
    private String type;
    private String idb;

    /**
     * The arguments come in a different order from the fields (id, studyLength, type, rpath,
     * title, idb), so callers must follow this signature rather than the field list.
     */
    public BeanLocalHeart(String id, int studyLength, String type, String rpath,String title,String idb) {
        this.id = id;
        this.studyLength = studyLength;
        this.type = type;
        this.rpath = rpath;
        this.title=title;
        this.idb=idb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRpath() {
        return rpath;
    }

    public void setRpath(String rpath) {
        this.rpath = rpath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdb() {
        return idb;
    }

    public void setIdb(String idb) {
        this.idb = idb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.idb);
        dest.writeString(this.title);
        dest.writeString(this.rpath);
        dest.writeString(this.type);
        dest.writeInt(this.studyLength);
    }

    /**
     * Android looks up this static field by name to recreate objects from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BeanLocalHeart> CREATOR = new Parcelable.Creator<BeanLocalHeart>() {
        @Override
        public BeanLocalHeart createFromParcel(Parcel source) {
            return new BeanLocalHeart(source);
        }

        @Override
        public BeanLocalHeart[] newArray(int size) {
            return new BeanLocalHeart[size];
        }
    };

    protected BeanLocalHeart(Parcel in) {
        this.id = in.readString();
        this.idb = in.readString();
        this.title = in.readString();
        this.rpath = in.readString();
        this.type = in.readString();
        this.studyLength = in.readInt();
    }
}
