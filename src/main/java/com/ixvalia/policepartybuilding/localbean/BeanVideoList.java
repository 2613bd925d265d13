/*
 * Describes one video entry: title, path, id, thumbnail reference, creation text and an integer
 * length. It implements Parcelable so these entries can cross Activity boundaries; writeToParcel
 * emits the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.ixvalia.policepartybuilding.localbean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanVideoList implements Parcelable {
    private String title;
    private String path;
    private String id;
    private String thumbImg;
    /**
     * Stored as a plain int; the code attaches no unit to it.
     */
    private int videoLength;
    private String createData;

    /**
     * The parameter order (path, title, length, createData, thumbImg, id) differs from both the
     * field order and the parcel order, so swapping two neighbouring String arguments still
     * compiles.
     */
    public BeanVideoList(String path, String title, int videoLength, String createData,String thumbImg,String id) {
        this.path = path;
        this.title = title;
        this.videoLength = videoLength;
        this.createData = createData;
        this.thumbImg=thumbImg;
        this.id=id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getCreateData() {
        return createData;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeString(this.id);
        dest.writeString(this.thumbImg);
        dest.writeString(this.createData);
        dest.writeInt(this.videoLength);
    }

    public static final Parcelable.Creator<BeanVideoList> CREATOR = new Parcelable.Creator<BeanVideoList>() {
        @Override
        public BeanVideoList createFromParcel(Parcel source) {
            return new BeanVideoList(source);
        }

        @Override
        public BeanVideoList[] newArray(int size) {
            return new BeanVideoList[size];
        }
    };

    protected BeanVideoList(Parcel in) {
        this.title = in.readString();
        this.path = in.readString();
        this.id = in.readString();
        this.thumbImg = in.readString();
        this.createData = in.readString();
        this.videoLength = in.readInt();
    }
}
