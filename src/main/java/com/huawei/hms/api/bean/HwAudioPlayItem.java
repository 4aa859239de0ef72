/*
 * Holds the description of one audio track: identifiers, title, singer, local and online paths,
 * content type, image addresses, duration and play position. It can be sent between processes as a
 * Parcelable, and the parcel constructor, readFromParcel and writeToParcel all handle the same
 * thirteen fields in one fixed order, so a field added or moved in one of them must be added or
 * moved in all three. clone gives a field-by-field copy for callers that need a separate item to
 * modify.
 */
package com.huawei.hms.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HwAudioPlayItem implements Cloneable, Parcelable {
    private String audioType;
    private String audioTitle;
    private String audioId;
    private String filePath;
    private String onlinePath;
    private String contentType;
    private String singer;
    private String smallImageURL;
    private String midImageURL;
    private String bigImageURL;
    private long duration;
    private long playPosition;
    /**
     * An int rather than a boolean; setOnline and setIsOnline both write it and isOnline and
     * getIsOnline both read it, so any value is kept as given.
     */
    private int isOnline;


    /**
     * Reads fields in writeToParcel's order; isOnline sits between onlinePath and contentType and
     * duration between contentType and singer, so this is not the declaration order.
     */
    public HwAudioPlayItem(Parcel parcel) {
        audioType = parcel.readString();
        audioTitle = parcel.readString();
        audioId = parcel.readString();
        filePath = parcel.readString();
        onlinePath = parcel.readString();
        isOnline = parcel.readInt();
        contentType = parcel.readString();
        duration = parcel.readLong();
        singer = parcel.readString();
        smallImageURL = parcel.readString();
        midImageURL = parcel.readString();
        bigImageURL = parcel.readString();
        playPosition = parcel.readLong();
    }

    /**
     * Leaves every String null and the numbers at zero until the setters are called.
     */
    public HwAudioPlayItem() {
        // do nothing
    }

    /**
     * Object.clone copies each field; the Strings are shared but immutable, so changing a field on
     * the copy does not affect the original.
     */
    @Override
    public HwAudioPlayItem clone() throws CloneNotSupportedException {
        return (HwAudioPlayItem) super.clone();
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public void setOnline(int online) {
        isOnline = online;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The int is widened to long; the overload further down takes a long directly.
     */
    public void setDuration(int duration) {
        this.duration = duration;

    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public int isOnline() {
        return isOnline;
    }

    public String getContentType() {
        return contentType;
    }

    public long getDuration() {
        return duration;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getSinger() {
        return singer;
    }

    public void setIsOnline(int is_online) {
        this.isOnline = is_online;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSmallImageURL() {
        return smallImageURL;
    }

    public void setSmallImageURL(String smallImageURL) {
        this.smallImageURL = smallImageURL;
    }

    public String getMidImageURL() {
        return midImageURL;
    }

    public String getBigImageURL() {
        return bigImageURL;
    }

    public void setMidImageURL(String midImageURL) {
        this.midImageURL = midImageURL;
    }

    public void setBigImageURL(String bigImageURL) {
        this.bigImageURL = bigImageURL;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Overwrites every field from the parcel in the same order as the parcel constructor, so an
     * existing item can be refilled in place.
     */
    public void readFromParcel(Parcel source) {
        audioType = source.readString();
        audioTitle = source.readString();
        audioId = source.readString();
        filePath = source.readString();
        onlinePath = source.readString();
        isOnline = source.readInt();
        contentType = source.readString();
        duration = source.readLong();
        singer = source.readString();
        smallImageURL = source.readString();
        midImageURL = source.readString();
        bigImageURL = source.readString();
        playPosition = source.readLong();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString records null and readString returns null, so null fields survive a round trip;
     * the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(audioType);
        parcel.writeString(audioTitle);
        parcel.writeString(audioId);
        parcel.writeString(filePath);
        parcel.writeString(onlinePath);
        parcel.writeInt(isOnline);
        parcel.writeString(contentType);
        parcel.writeLong(duration);
        parcel.writeString(singer);
        parcel.writeString(smallImageURL);
        parcel.writeString(midImageURL);
        parcel.writeString(bigImageURL);
        parcel.writeLong(playPosition);
    }

    /**
     * Rebuilds items through the parcel constructor when they are read back from a parcel.
     */
    public static final Parcelable.Creator<HwAudioPlayItem> CREATOR = new Parcelable.Creator<HwAudioPlayItem>() {
        @Override
        public HwAudioPlayItem createFromParcel(Parcel source) {
            return new HwAudioPlayItem(source);
        }

        @Override
        public HwAudioPlayItem[] newArray(int size) {
            return new HwAudioPlayItem[size];
        }
    };
}
