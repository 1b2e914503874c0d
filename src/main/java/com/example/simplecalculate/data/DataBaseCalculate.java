/*
 * LitePal model for one saved calculation: the expression text is set only in the constructor, the
 * note can change later, and save() from LitePalSupport writes the record.
 */
package com.example.simplecalculate.data;

import org.litepal.crud.LitePalSupport;

/**
 * 一条保存的计算记录
 */
public class DataBaseCalculate extends LitePalSupport {
    /**
     * Never assigned in this class; getId only reads whatever value LitePal has filled in.
     */
    private long id;
    /** 计算式与结果 */
    private String calculateStr;
    /** 备注 */
    private String noteStr;

    public DataBaseCalculate() {
    }

    public DataBaseCalculate(String calculateStr) {
        this.calculateStr = calculateStr;
    }

    public long getId() {
        return id;
    }

    public String getCalculateStr() {
        return calculateStr;
    }

    public String getNoteStr() {
        return noteStr;
    }

    public void setNoteStr(String noteStr) {
        this.noteStr = noteStr;
    }
}
