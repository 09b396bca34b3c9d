/*
 * Static helpers for an Android app: they build HTML-style amount strings, convert dates between
 * string patterns, turn dp into pixels, write to Logcat and Crashlytics, and convert prices into
 * other currencies with a global discount. Price conversion reads rates and discount data from the
 * application object, so callers must pass the MainApplication instance as the Context. Three
 * public static counters are kept here for other code to read and change.
 */
package com.taldadex.durian;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.taldadex.durian.Data.AppCode.GlobalDiscountCodeData;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MMUtil {



    // Style codes: 111x small, 112x normal, 113x big; x=1 plain, 2 colored, 5 bold, 6 colored bold
    public static String amountExpression(double amount, int styleCode, String currencyType, int currencyTypeStyleCode, boolean addSpace) {
        // aTag starts as a dark gray font tag and is replaced by a per-currency color. Only the
        // color styles use it, and each of them closes it with </font>.
        String aTag = "<font color='#2C2C2C'>";
        String kwTag = "<font color='#388E3C'>";
        String bchTag = "<font color='#000051'>";
        String btcTag = "<font color='#FFC107'>";
        String ethTag = "<font color='#0288D1'>";
        // The currency code is trimmed only for these checks, and the untrimmed string is appended
        // as the unit later. A null currencyType throws a NullPointerException here.
        if (currencyType.trim().equals("MACH"))
            aTag = bchTag;
        else if (currencyType.trim().equals("BTC"))
            aTag = btcTag;
        else if (currencyType.trim().equals("ETH"))
            aTag = ethTag;
        else if (currencyType.trim().equals("KRW") || currencyType.trim().equals("DSP"))
            aTag = kwTag;

        // The amount part and the unit part are built one after the other, each with its own
        // style. For example, small-bold amount 1234.5 with unit normal-color and addSpace gives
        // <small><b>1,234.5</b></small><font color=...> KRW</font>. A styleCode that matches no
        // constant appends no amount.
        StringBuilder res = new StringBuilder();
        if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL) {
            res.append("<small>");
            // The pattern groups digits by three and keeps up to eight decimals with no trailing
            // zeros. It uses the default locale's symbols and half-even rounding, so 0.123456789
            // becomes 0.12345679.
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</small>");
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_COLOR) {
            res.append(aTag);
            res.append("<small>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</small>");
            res.append("</font>");
        }else if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_BOLD) {
            res.append("<small><b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b></small>");
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_SMALL_COLOR_BOLD) {
            res.append(aTag);
            res.append("<small><b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b></small>");
            res.append("</font>");
        }else if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL) {
            res.append(new DecimalFormat("#,###.########").format((amount)));
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_COLOR) {
            res.append(aTag);
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</font>");
        }else if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD) {
            res.append("<b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b>");
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_COLOR_BOLD) {
            res.append(aTag);
            res.append("<b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b>");
            res.append("</font>");
        }else if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG) {
            res.append("<big>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</big>");
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR) {
            res.append(aTag);
            res.append("<big>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</big>");
            res.append("</font>");
        }else if(styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD) {
            res.append("<big><b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b></big>");
        }else if (styleCode == ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD) {
            res.append(aTag);
            res.append("<big><b>");
            res.append(new DecimalFormat("#,###.########").format((amount)));
            res.append("</b></big>");
            res.append("</font>");
        }

        // The optional space goes inside the unit's tags, between the amount and the currency
        // code.
        String spaceStr = addSpace ? " " : "";

        // A unit style code that matches none of these branches appends no currency code.
        if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL) {
            res.append("<small>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</small>");
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR) {
            res.append(aTag);
            // This unit style nests two small tags, unlike the other small unit styles.
            res.append("<small><small>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</small></small>");
            res.append("</font>");
        }else if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD) {
            res.append("<small><b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b></small>");
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR_BOLD) {
            res.append(aTag);
            res.append("<small><b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b></small>");
            res.append("</font>");
        }else if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL) {
            res.append(spaceStr);
            res.append(currencyType);
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_COLOR) {
            res.append(aTag);
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</font>");
        }else if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_BOLD) {
            res.append("<b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b>");
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL_COLOR_BOLD) {
            res.append(aTag);
            res.append("<b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b>");
            res.append("</font>");
        }else if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG) {
            res.append("<big>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</big>");
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG_COLOR) {
            res.append(aTag);
            res.append("<big>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</big>");
            res.append("</font>");
        }else if(currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG_BOLD) {
            res.append("<big><b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b></big>");
        }else if (currencyTypeStyleCode == ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG_COLOR_BOLD) {
            res.append(aTag);
            res.append("<big><b>");
            res.append(spaceStr);
            res.append(currencyType);
            res.append("</b></big>");
            res.append("</font>");
        }

        return res.toString();
    }

    public static String expressDate(String string, String formatString) {
        try {
            // The input must follow the pattern yyyy/MM/dd HH:mm:ss. On a parse failure the method
            // returns null, but a malformed formatString throws an IllegalArgumentException that
            // is not caught.
            Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(string);
            return new SimpleDateFormat(formatString).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    };

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date stringToDate(String dateString, String pattern) {
        try {
            // Callers must check for null, which is returned when dateString does not match the
            // pattern.
            return new SimpleDateFormat(pattern).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String diffOfTodayToString(Date aDate, String basicDateFormat, String noTodayString, String todayString) {
        try {
            // Current time is formatted and then parsed with basicDateFormat, which truncates it
            // to that pattern's precision. With a day-only pattern, today becomes this morning's
            // midnight.
            Date today = new SimpleDateFormat(basicDateFormat).parse(new SimpleDateFormat(basicDateFormat).format(new Date()));
            long diff = today.getTime() - aDate.getTime();
            // A positive diff means aDate falls before the truncated today. A value at or after it
            // takes the else branch.
            if (diff > 0) {
                // Whole elapsed days are counted plus one. For example, aDate 30 hours before
                // midnight gives 108,000,000 / 86,400,000 = 1, so days is 2 and todayString gets 2
                // and "s". aDate one hour before midnight gives days 1 and an empty suffix.
                long days = diff / (24 * 60 * 60 * 1000) + 1;
                // todayString is a format string that takes a number and a plural suffix. Past
                // three days, the plain date in basicDateFormat is returned instead.
                if (days == 1)
                    return String.format(todayString, days, "");
                else if (days <= 3)
                    return String.format(todayString, days, "s");
                else
                    return (new SimpleDateFormat(basicDateFormat)).format(aDate);
            } else {
                // Here noTodayString is used as a date pattern, not as a format string.
                return (new SimpleDateFormat(noTodayString)).format(aDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty string signals that today's truncated time could not be parsed.
        return "";
    };
    public static void log(String message) {
        // Output only appears when BuildConfig.DEBUG is true.
        if (BuildConfig.DEBUG)
        Log.e("TAG", message);
    }


    // errorCatch용 로그
    public static void e_log(String message) {
        // Unlike log, this writes to Logcat whether or not the build is a debug build.
        Log.e("Durian Error Log", message);
    }

    /**
     * These counters are public and static, so every caller shares the same values. Nothing in
     * this class changes them.
     */
    public static int notificationCount = 0;
    public static int notReadPushMessageCnt = 0;
    public static int notReadOtherPushMessageCnt = 0;

    public MMUtil() {
    }

    public static int dpToPx(int dp) {
        // Density comes from system resources, not from an app Context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static void clickLog(String clickLog) {
        // Each breadcrumb gets a millisecond timestamp and a click tag. flowLog uses the same form
        // with a flow tag.
        FirebaseCrashlytics.getInstance().log(getCurrentTime() + " click " + clickLog);
    }

    public static void flowLog(String flowLog) {
        FirebaseCrashlytics.getInstance().log(getCurrentTime() + " flow " + flowLog);
    }

    public static void dataLog(String name, String value) {
        // Setting the same name again overwrites the earlier value for that key.
        FirebaseCrashlytics.getInstance().setCustomKey(name, value);
    }

    public static String getCurrentTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // A new formatter is created on every call, in the device's local time zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
        return dateformat.format(date);
    }


    // Converts the price with the rate of the given currency and applies the global discount
    public static String getCurrencyTypePrice(Context context, String totalPrice, String currencyType) {

        // A non-numeric totalPrice throws a NumberFormatException here, even for currencies that
        // end up in the default branch.
        double parseTotalPrice = Double.parseDouble(totalPrice);

        // A null currencyType throws a NullPointerException in the string switch.
        switch (currencyType) {
            case "USD":
                // The cast throws a ClassCastException unless context is the MainApplication
                // object, for example if an Activity is passed. The result is the text of an int,
                // so it has no decimals.
                return String.valueOf(mathPrice(parseTotalPrice, ((MainApplication) context).getAppCodeData().getCurrency().getUsd(), currencyType, context));
            case "JPY":
                return String.valueOf(mathPrice(parseTotalPrice, ((MainApplication) context).getAppCodeData().getCurrency().getJpy(), currencyType, context));
            case "CNY":
                return String.valueOf(mathPrice(parseTotalPrice, ((MainApplication) context).getAppCodeData().getCurrency().getCny(), currencyType, context));
            case "MYR":
                return String.valueOf(mathPrice(parseTotalPrice, ((MainApplication) context).getAppCodeData().getCurrency().getMyr(), currencyType, context));
            case "EUR":
                return String.valueOf(mathPrice(parseTotalPrice, ((MainApplication) context).getAppCodeData().getCurrency().getEur(), currencyType, context));
            case "KRW":
                // The rate 0 is only a filler because mathPrice ignores the rate for KRW.
                return String.valueOf(mathPrice(parseTotalPrice, 0,  currencyType, context));
            default:
                // An unknown currency returns the input text unchanged, and no discount is
                // applied.
                return totalPrice;
        }
    }

    private static int mathPrice(double totalPrice, double rate, String currencyType, Context context) {
        // Without discount data the converted price is returned as is.
        GlobalDiscountCodeData discountCodeData = ((MainApplication) context).getAppCodeData().getGlobalDiscount();
        int intTotalPrice;

        if (currencyType.equals("JPY")) {
            // For JPY the rate is divided by 100. For example, 10000 × 9.5 / 100 = 950.
            intTotalPrice = (int) Math.round(totalPrice * rate / 100);
        } else if(currencyType.equals("KRW")){
            intTotalPrice =(int)Math.round(totalPrice);
        } else{
            // For other currencies the price is multiplied by the rate and rounded. For example,
            // 10000 × 0.00075 = 7.5 rounds to 8.
            intTotalPrice = (int)Math.round(totalPrice * rate);
        }

        if (discountCodeData != null) {
            try {
                // Each discount step is logged through e_log, so it appears in release builds as
                // well.
                e_log("계산전 금액 :: " + intTotalPrice);
                double basePrice = discountCodeData.getDiscount_base_value();
                // A price strictly above the base loses a fixed amount. For example, base 50000
                // and upper value 5000 turn 60000 into 55000. A price equal to the base takes the
                // lower branch.
                if (intTotalPrice > basePrice) {
                    intTotalPrice = (int) Math.round(intTotalPrice - discountCodeData.getDiscount_upper_value());
                    e_log(basePrice + "만원보다 큼 -" + discountCodeData.getDiscount_upper_value() + "만원 :: " + intTotalPrice);
                } else {
                    // A price at or below the base loses a fraction of itself. For example, a
                    // lower value of 0.1 turns 40000 into 40000 − 4000 = 36000.
                    intTotalPrice = intTotalPrice - (int) Math.round(intTotalPrice * discountCodeData.getDiscount_lower_value());
                    e_log(basePrice + "만원보다 작음 -" + discountCodeData.getDiscount_lower_value() + "% :: " + intTotalPrice);
                }
            } catch( Exception e ) {
                // If reading the discount fails, the price keeps whatever value it had when the
                // exception was thrown.
                e.printStackTrace();
            }
        }

        return intTotalPrice;
    }
}
