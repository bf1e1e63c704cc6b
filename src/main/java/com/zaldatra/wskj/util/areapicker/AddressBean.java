/*
 * Holds one province of the region tree read from JSON, with its cities and their districts as
 * nested lists. AreaPickerView shows the labels and reports positions in these lists.
 */
package com.zaldatra.wskj.util.areapicker;

import java.util.List;

/**
 * A province in the bundled region tree (assets/region.json): province -> city -> district, each
 * with its code (value) and name (label).
 */
public class AddressBean {

    /**
     * value is the region code and label the shown name, at every level.
     */
    private String value;
    private String label;
    /**
     * May be null; the picker then lists no cities.
     */
    private List<CityBean> children;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public static class CityBean {
        private String value;
        private String label;
        /**
         * A null or empty list makes the picker treat the city as having no districts, so choosing
         * it finishes the selection.
         */
        private List<AreaBean> children;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public List<AreaBean> getChildren() {
            return children;
        }
    }

    public static class AreaBean {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
