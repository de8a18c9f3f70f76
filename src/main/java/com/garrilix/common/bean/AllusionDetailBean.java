/*
 * A mutable data holder for one idiom entry: its text fields, a picture reference, a difficulty
 * and usability value, and four answer options. Every field is a String with a plain getter and
 * setter and no validation, so any value, including null or an empty string, is stored and
 * returned unchanged.
 */
package com.garrilix.common.bean;

public class AllusionDetailBean {

    private String antonym;// 反义

    private String chu_cu;// 出处

    private String d_gu;// 典故

    private String difficulty;// 难度

    /**
     * The id is a String rather than a number, so two ids match only when their text is identical.
     */
    private String id;

    private String img;// 配图

    /**
     * Kept as a String rather than a boolean, and nothing in this class interprets its value.
     */
    private String is_use;// 典故是否可用

    private String name;// 成语

    private String pinyin;// 拼音

    private String shiyi;// 释义

    private String thesaurus;// 近义词

    /**
     * The four options are separate fields with no ordering, uniqueness or non-null check, so
     * duplicate or missing options are kept exactly as set.
     */
    private String word1;// 选项1

    private String word2;// 选项2

    private String word3;// 选项3

    private String word4;// 选项4

    public String getAntonym() {
        return antonym;
    }

    public String getChu_cu() {
        return chu_cu;
    }

    public String getD_gu() {
        return d_gu;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_use() {
        return is_use;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShiyi() {
        return shiyi;
    }

    public String getThesaurus() {
        return thesaurus;
    }

    public String getWord1() {
        return word1;
    }

    public String getWord2() {
        return word2;
    }

    public String getWord3() {
        return word3;
    }

    public String getWord4() {
        return word4;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public void setChu_cu(String chu_cu) {
        this.chu_cu = chu_cu;
    }

    public void setD_gu(String d_gu) {
        this.d_gu = d_gu;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShiyi(String shiyi) {
        this.shiyi = shiyi;
    }

    public void setThesaurus(String thesaurus) {
        this.thesaurus = thesaurus;
    }

    public void setWord1(String word1) {
        this.word1 = word1;
    }

    public void setWord2(String word2) {
        this.word2 = word2;
    }

    public void setWord3(String word3) {
        this.word3 = word3;
    }

    public void setWord4(String word4) {
        this.word4 = word4;
    }

    /**
     * Builds a debug string by concatenation, so a null field prints as "null". The printed label
     * is "AllusionBean", not this class's name. It covers id, name, pinyin, meaning, the four
     * options, difficulty, antonym, thesaurus and is_use, but leaves out chu_cu, d_gu and img.
     */
    @Override
    public String toString() {
        return "AllusionBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", shiyi='" + shiyi + '\'' +
                ", word1='" + word1 + '\'' +
                ", word2='" + word2 + '\'' +
                ", word3='" + word3 + '\'' +
                ", word4='" + word4 + '\'' +
                ", difficulty='" + difficulty + '\'' +
                ", antonym='" + antonym + '\'' +
                ", thesaurus='" + thesaurus + '\'' +
                ", is_use='" + is_use + '\'' +
                '}';
    }

}
