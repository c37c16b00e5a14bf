/*
 * Parcelable record of one notebook, so it can be put in an Intent or Bundle. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them (id, title, total,
 * color, pos), so any added or reordered field must change in both places. id is a boxed Long sent
 * with writeValue, so a null id survives the round trip; the other fields are a string and
 * primitives.
 */
package com.syritec.wrongtopicnotes.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错题本：标题（"+" 卡片为 ""）、题目数量、颜色（色块 mipmap id）、在列表中的位置
 */
public class WrongTopic implements Parcelable {
    private Long id;
    private String title;
    private long total;
    private int color;
    private int pos;

    public WrongTopic() {
    }

    public WrongTopic(Long id, String title, long total, int color, int pos) {
        this.id = id;
        this.title = title;
        this.total = total;
        this.color = color;
        this.pos = pos;
    }

    protected WrongTopic(Parcel in) {
        // Paired with writeValue(id): a null id comes back as null, which a plain readLong could
        // not express.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        total = in.readLong();
        color = in.readInt();
        pos = in.readInt();
    }

    public static final Creator<WrongTopic> CREATOR = new Creator<WrongTopic>() {
        @Override
        public WrongTopic createFromParcel(Parcel in) {
            return new WrongTopic(in);
        }

        @Override
        public WrongTopic[] newArray(int size) {
            return new WrongTopic[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in the Parcel constructor; keep the two lists
        // identical.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeLong(total);
        dest.writeInt(color);
        dest.writeInt(pos);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
