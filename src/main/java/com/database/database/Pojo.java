/*
 * Holds one row read from the bundled quotes database as plain getters and setters, filled by
 * DataBaseHelper column by column. Fields of the other row kind stay null, so CategoryAdapter
 * reads only getQ_CatName and QuotesListAdapter only getQL_Quotes.
 */
package com.database.database;

/**
 * One row from the bundled database: either a category (Q_* fields) or a quote (QL_* fields).
 */
public class Pojo {

    private String q_CatId;
    private String q_CatName;
    /**
     * Filled from the categories table_name column; quote rows leave it null.
     */
    private String qTableName;

    private String qL_Id;
    private String qL_Quotes;
    private String qL_CatId;
    private String qL_QId;

    public String getQ_CatId() {
        return q_CatId;
    }

    public void setQ_CatId(String q_CatId) {
        this.q_CatId = q_CatId;
    }

    public String getQ_CatName() {
        return q_CatName;
    }

    public void setQ_CatName(String q_CatName) {
        this.q_CatName = q_CatName;
    }

    public String getQTableName() {
        return qTableName;
    }

    public void setQTableName(String qTableName) {
        this.qTableName = qTableName;
    }

    public String getQL_Id() {
        return qL_Id;
    }

    public void setQL_Id(String qL_Id) {
        this.qL_Id = qL_Id;
    }

    public String getQL_Quotes() {
        return qL_Quotes;
    }

    public void setQL_Quotes(String qL_Quotes) {
        this.qL_Quotes = qL_Quotes;
    }

    public String getQL_CatId() {
        return qL_CatId;
    }

    public void setQL_CatId(String qL_CatId) {
        this.qL_CatId = qL_CatId;
    }

    public String getQL_QId() {
        return qL_QId;
    }

    public void setQL_QId(String qL_QId) {
        this.qL_QId = qL_QId;
    }
}
