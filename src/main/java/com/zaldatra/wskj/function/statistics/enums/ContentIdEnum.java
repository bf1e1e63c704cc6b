/*
 * Pairs each content category with a type string and an int id, which callers read through getId
 * or getIdStr.
 */
package com.zaldatra.wskj.function.statistics.enums;

public enum ContentIdEnum {
    none("none", 0), adv("adv", 1), video("video", 2), course("course", 3), book("book", 4), message("message", 5),
    service("service", 6), meal("meal", 7), article("article", 8), teacher("teacher", 9), topic("topic", 10),
    coupon("coupon", 11), textual_data("textual_data", 12), book_data("book_data", 13), classify_data("classify_data", 14),
    /**
     * Ids are not unique: history_data, school and dealer share 0 with none, so an id alone cannot
     * tell these constants apart.
     */
    history_data("history_data", 0), textual_data_set("textual_data_set", 16), action("action", 17),
    cloud_course("cloud_course", 18), companion("companion", 19), wk("wk", 20), book_list("book_list", 21),
    school("school", 0), dealer("dealer", 0), school_course("school_course", 30)
    ;
    private int id;

    public int getId() {
        return id;
    }

    /**
     * Builds the id as decimal text by string concatenation, so course gives "3".
     */
    public String getIdStr() {
        return id+"";
    }

    private String type;

    ContentIdEnum(String type, int id) {
        this.type = type;
        this.id = id;
    }
}
