package online.draderio.cart;

import com.google.gson.JsonObject;

/**
 * One shipping quote: its code, title and price text, with its dated delivery slots and its
 * pricing by order value when the method has them. delivery_slots is kept as a Gson JsonObject,
 * because its text is parsed again date by date.
 */
public class Quotes {
    private String code;
    private String title;
    private String text;
    private JsonObject delivery_slots;
    private SlotPricing slotPricing;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public JsonObject getDelivery_slots() {
        return delivery_slots;
    }

    public SlotPricing getSlotPricing() {
        return slotPricing;
    }

    /**
     * The method's name and its cost bands by order value.
     */
    public static class SlotPricing {
        private String slot;
        private Pricing[] pricing;

        public String getSlot() {
            return slot;
        }

        public Pricing[] getPricing() {
            return pricing;
        }
    }

    /**
     * One cost band: orders from one value up to another cost this much to deliver.
     */
    public static class Pricing {
        private String from;
        private String to;
        private String cost;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getCost() {
            return cost;
        }
    }
}
