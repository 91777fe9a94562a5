package com.database.database;

/**
 * One saved favourite. Public fields so Kotlin reads them as cn.fQL_Id etc.
 */
public class PojoFav {

    /**
     * Final and never null, so a PojoFav does not change once built.
     */
    public final String fQL_Id;
    public final String fQL_Quotes;
    public final String fQL_CatId;
    public final String fQL_QId;

    // Nulls become "" so Kotlin can treat every field as a non-null String.
    public PojoFav(String fQL_Id, String fQL_Quotes, String fQL_CatId, String fQL_QId) {
        this.fQL_Id = fQL_Id == null ? "" : fQL_Id;
        this.fQL_Quotes = fQL_Quotes == null ? "" : fQL_Quotes;
        this.fQL_CatId = fQL_CatId == null ? "" : fQL_CatId;
        this.fQL_QId = fQL_QId == null ? "" : fQL_QId;
    }
}
