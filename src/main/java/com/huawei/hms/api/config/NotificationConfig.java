/*
 * Holds the data for a playback notification and keeps it immutable once built: three
 * PendingIntents for previous, play and next, a queue-empty flag, a Bitmap and two strings.
 * Callers fill a Builder through chained setters and call build, which copies the builder's fields
 * into a new instance. Setters replace the builder's references, so later setter calls do not
 * change a config that is already built. The config and the Builder are both Parcelable and use
 * the same field order. A config can therefore cross a Binder call, as
 * IWiseAudioNotificationFactory does, and be rebuilt by its CREATOR on the other side.
 */
package com.huawei.hms.api.config;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationConfig implements Parcelable {
    /**
     * Assigned in the static block below; onTransact in IWiseAudioNotificationFactory uses it to
     * read a config from incoming data.
     */
    public static final Creator<NotificationConfig> CREATOR;
    private final Bitmap bitmap;
    private final boolean isQueueEmpty;
    private final PendingIntent nextPendingIntent;
    private final PendingIntent playPendingIntent;
    private final PendingIntent prePendingIntent;
    private final String singerName;
    private final String songName;

    /**
     * Mutable and reusable: every field starts as null or false, and each setter overwrites one
     * field and returns this, so calls can be chained.
     */
    public static final class Builder implements Parcelable {
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
        /**
         * Package-private so the private NotificationConfig constructor can copy these fields
         * directly.
         */
        PendingIntent nextPendingIntent;
        PendingIntent playPendingIntent;
        PendingIntent prePendingIntent;
        boolean isQueueEmpty;
        Bitmap bitmap;
        String singerName;
        String songName;

        public Builder() {
            this.prePendingIntent = null;
            this.playPendingIntent = null;
            this.nextPendingIntent = null;
            this.isQueueEmpty = false;
            this.bitmap = null;
            this.singerName = null;
            this.songName = null;
        }

        /**
         * The defaults set first are all overwritten by the reads that follow, which must match
         * the order writeToParcel writes.
         */
        protected Builder(Parcel in) {
            this.prePendingIntent = null;
            this.playPendingIntent = null;
            this.nextPendingIntent = null;
            this.isQueueEmpty = false;
            this.bitmap = null;
            this.singerName = null;
            this.songName = null;
            // A null PendingIntent written by writeParcelable reads back as null, so an unset
            // action survives the round trip.
            this.prePendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
            this.playPendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
            this.nextPendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
            // The boolean travels as a single byte, 1 for true and 0 for false; any nonzero byte
            // reads as true.
            this.isQueueEmpty = in.readByte() != (byte) 0;
            this.bitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
            this.singerName = in.readString();
            this.songName = in.readString();
        }

        public Builder setPrePendingIntent(PendingIntent prePendingIntent) {
            this.prePendingIntent = prePendingIntent;
            return this;
        }

        public Builder setPlayPendingIntent(PendingIntent playPendingIntent) {
            this.playPendingIntent = playPendingIntent;
            return this;
        }

        public Builder setNextPendingIntent(PendingIntent nextPendingIntent) {
            this.nextPendingIntent = nextPendingIntent;
            return this;
        }

        public Builder setQueueEmpty(boolean queueEmpty) {
            this.isQueueEmpty = queueEmpty;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSingerName(String singerName) {
            this.singerName = singerName;
            return this;
        }

        public Builder setSongName(String songName) {
            this.songName = songName;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public NotificationConfig build() {
            return new NotificationConfig(this);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.prePendingIntent, flags);
            dest.writeParcelable(this.playPendingIntent, flags);
            dest.writeParcelable(this.nextPendingIntent, flags);
            dest.writeByte((byte) (this.isQueueEmpty ? 1 : 0));
            dest.writeParcelable(this.bitmap, flags);
            dest.writeString(this.singerName);
            dest.writeString(this.songName);
        }
    }

    static {
        // Builds configs through the Parcel constructor, which expects the layout that
        // writeToParcel below produces.
        CREATOR = new Creator<NotificationConfig>() {
            public NotificationConfig createFromParcel(Parcel in) {
                return new NotificationConfig(in);
            }

            public NotificationConfig[] newArray(int size) {
                return new NotificationConfig[size];
            }
        };
    }

    /**
     * Copies references rather than the PendingIntents or Bitmap themselves, so the config shares
     * those objects with the builder it came from.
     */
    private NotificationConfig(Builder builder) {
        this.prePendingIntent = builder.prePendingIntent;
        this.playPendingIntent = builder.playPendingIntent;
        this.nextPendingIntent = builder.nextPendingIntent;
        this.isQueueEmpty = builder.isQueueEmpty;
        this.bitmap = builder.bitmap;
        this.singerName = builder.singerName;
        this.songName = builder.songName;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; an instance is made here only
     * through CREATOR or by code with protected access.
     */
    protected NotificationConfig(Parcel in) {
        this.prePendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
        this.playPendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
        this.nextPendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
        this.isQueueEmpty = in.readByte() != (byte) 0;
        this.bitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.singerName = in.readString();
        this.songName = in.readString();
    }

    public PendingIntent getPrePendingIntent() {
        return this.prePendingIntent;
    }

    public PendingIntent getPlayPendingIntent() {
        return this.playPendingIntent;
    }

    public PendingIntent getNextPendingIntent() {
        return this.nextPendingIntent;
    }

    public boolean isQueueEmpty() {
        return this.isQueueEmpty;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getSingerName() {
        return this.singerName;
    }

    public String getSongName() {
        return this.songName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the Parcel constructor and with Builder.writeToParcel;
     * moving a field in one place alone shifts every later read. For example, a config with only
     * songName set writes three null parcelables, a 0 byte, a null bitmap, a null singerName and
     * then songName.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.prePendingIntent, flags);
        dest.writeParcelable(this.playPendingIntent, flags);
        dest.writeParcelable(this.nextPendingIntent, flags);
        dest.writeByte((byte) (this.isQueueEmpty ? 1 : 0));
        dest.writeParcelable(this.bitmap, flags);
        dest.writeString(this.singerName);
        dest.writeString(this.songName);
    }
}
