/*
 * Parcelable record of one wrong question, tied to its notebook by the title string rather than by
 * an id. The Parcel constructor and writeToParcel walk the same eleven fields in the same order,
 * so adding a field means adding it at the same place in both, or every later field is read from
 * the wrong slot. id is boxed and sent with writeValue so a null id survives; isChecked is
 * selection state for the manage screen, yet it is parcelled with the rest.
 */
package com.syritec.wrongtopicnotes.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错题：所属错题本标题、题干文字与图片、答案文字与图片、备注、掌握程度 0/1/2、题型 0-4、星级、管理时是否选中
 */
public class WrongTopicItem implements Parcelable {
    /**
     * Nullable; a null id passes through parcelling unchanged.
     */
    private Long id;
    /**
     * Title of the notebook this item belongs to; the manage screen finds items by matching this
     * against the notebook title.
     */
    private String title;
    private String thetitle;
    private String titlepath;
    private String answer;
    private String answerpath;
    private String memo;
    private int studydeep;
    private int type;
    private float importent;
    /**
     * Selection flag for the manage screen; ManagerNoteListActivity sets it to false for every
     * item each time it loads them, so a stored value is not relied on there.
     */
    private boolean isChecked;

    public WrongTopicItem() {
    }

    /**
     * Arguments follow the field order, which is also the parcel order.
     */
    public WrongTopicItem(Long id, String title, String thetitle, String titlepath, String answer, String answerpath,
                          String memo, int studydeep, int type, float importent, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.thetitle = thetitle;
        this.titlepath = titlepath;
        this.answer = answer;
        this.answerpath = answerpath;
        this.memo = memo;
        this.studydeep = studydeep;
        this.type = type;
        this.importent = importent;
        this.isChecked = isChecked;
    }

    /**
     * Reads must stay in the same sequence as writeToParcel below.
     */
    protected WrongTopicItem(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        thetitle = in.readString();
        titlepath = in.readString();
        answer = in.readString();
        answerpath = in.readString();
        memo = in.readString();
        studydeep = in.readInt();
        type = in.readInt();
        importent = in.readFloat();
        // The boolean travels as one byte; 1 is written for true and any non-zero byte reads back
        // as true.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<WrongTopicItem> CREATOR = new Creator<WrongTopicItem>() {
        @Override
        public WrongTopicItem createFromParcel(Parcel in) {
            return new WrongTopicItem(in);
        }

        @Override
        public WrongTopicItem[] newArray(int size) {
            return new WrongTopicItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(thetitle);
        dest.writeString(titlepath);
        dest.writeString(answer);
        dest.writeString(answerpath);
        dest.writeString(memo);
        dest.writeInt(studydeep);
        dest.writeInt(type);
        dest.writeFloat(importent);
        // Parcel has no boolean writer used here, so true becomes 1 and false 0, matching the read
        // above.
        dest.writeByte((byte) (isChecked ? 1 : 0));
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

    public String getThetitle() {
        return thetitle;
    }

    public void setThetitle(String thetitle) {
        this.thetitle = thetitle;
    }

    public String getTitlepath() {
        return titlepath;
    }

    public void setTitlepath(String titlepath) {
        this.titlepath = titlepath;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerpath() {
        return answerpath;
    }

    public void setAnswerpath(String answerpath) {
        this.answerpath = answerpath;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getStudydeep() {
        return studydeep;
    }

    public void setStudydeep(int studydeep) {
        this.studydeep = studydeep;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getImportent() {
        return importent;
    }

    public void setImportent(float importent) {
        this.importent = importent;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
