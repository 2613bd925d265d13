/*
 * Carries one list entry, made of an image reference, a name, a date and an id, all strings, and
 * makes it Parcelable so it can be passed in Intents or Bundles. The object is written to and read
 * from a Parcel in one fixed field order, and CREATOR rebuilds it through the protected Parcel
 * constructor.
 */
package com.ixvalia.policepartybuilding.localbean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanLocalItem implements Parcelable{
    private String leftImage;
    private String itemName;
    private String itemDate;
    private String itemId;

    /**
     * The argument order is id, date, name, image, the reverse of the field declarations.
     */
    public BeanLocalItem(String itemId, String itemDate, String itemName, String leftImage ) {
        this.itemId = itemId;
        this.itemDate = itemDate;
        this.itemName = itemName;
        this.leftImage = leftImage;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leftImage);
        dest.writeString(this.itemName);
        dest.writeString(this.itemDate);
        dest.writeString(this.itemId);
    }

    public static final Parcelable.Creator<BeanLocalItem> CREATOR = new Parcelable.Creator<BeanLocalItem>() {
        @Override
        public BeanLocalItem createFromParcel(Parcel source) {
            return new BeanLocalItem(source);
        }

        @Override
        public BeanLocalItem[] newArray(int size) {
            return new BeanLocalItem[size];
        }
    };

    protected BeanLocalItem(Parcel in) {
        this.leftImage = in.readString();
        this.itemName = in.readString();
        this.itemDate = in.readString();
        this.itemId = in.readString();
    }
}
