/*
 * Carries a category's numeric id and name between Android components as a Parcelable.
 * writeToParcel flattens the two fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package com.soltara.hdwallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryId implements Parcelable
{

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * or removing it breaks reading.
     */
    public static final Creator<CategoryId> CREATOR = new Creator<CategoryId>() {
        @SuppressWarnings({
            "unchecked"
        })
        public CategoryId createFromParcel(Parcel in) {
            return new CategoryId(in);
        }

        public CategoryId[] newArray(int size) {
            return (new CategoryId[size]);
        }

    }
    ;

    public int id;
    public String name;

    public CategoryId(int id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

    private int getId() {
        return id;
    }

    private void setId(int id) {
        this.id = id;
    }

    private String getName() {
        return name;
    }

   private void setName(String name) {
        this.name = name;
    }

     public CategoryId(Parcel in) {
        super();
        // Reads must follow the write order in writeToParcel, int first and then string; swapping
        // either side misreads the parcel.
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

}
