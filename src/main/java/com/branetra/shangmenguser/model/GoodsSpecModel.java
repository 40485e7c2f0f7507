/*
 * Describes the selectable options of a product. tags and property list option groups with their
 * values, while tagVariant and variant list key/value combinations. Each variant entry adds stock,
 * price, sales and status. The class does not extend BaseModel, so it carries no status or
 * message.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class GoodsSpecModel {

    public List<GoodsPro> tags;
    public List<GoodsSpec> property;
    public List<SelectPro> tagVariant;
    public List<SelectSpec> variant;

    public class GoodsPro {
        public String product_id;
        public String tag_name;
        public String tag_value_str;
        public String selected;
        public String sort;
        public List<String> tag_value;
    }

    public class GoodsSpec {
        public String product_id;
        public String sort;
        public String lable;
        public String tag_value_str;
        public List<String> value;
        public String selected;
    }

    public class SelectPro {
        public List<Property> property;
        public String sort;
    }

    public class SelectSpec {
        public List<Property> property;
        public String quantity;
        public String price;
        public String sale_quantity;
        public String weight;
        public String sort;
        public String discount;
        public String is_limited;
        public String status;
    }

    /**
     * Property is one key/value pair inside a combination; a combination matches a selection when
     * all its pairs agree with the chosen values.
     */
    public class Property {
        public String key;
        public String value;
    }
}
