/*
 * Read-only record of one deposit request. It holds who requested it, the requested amount and
 * currency, and the amount and currency actually accepted. It also holds the fee, the handling
 * staff member, and process and state codes with their dates. Fields have getters only, and
 * several getters use names that differ from the fields they return.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeAccountDepositData {

    private String _id;
    private String user_id;
    private String depositor;       // 입금자 계좌주명
    /**
     * Request and completion amounts each carry their own currency code; nothing here converts
     * between them or relates complete_amount and fee_amount to request_amount.
     */
    private int request_currency_code;  // 요청 통화 코드
    private Date reg_date;
    private Date action_date;
    private double request_amount;      // 요청 금액
    private double complete_amount;     // 실제 접수 금액
    private String staff_id;
    private double fee_amount;
    private int complete_currency_code; // 승인 통화 코드
    private String note;
    private int process;        // 처리 구분
    private int state;      // 상태

    public String getId() { return _id; }
    public String getUserId() { return user_id; }
    /**
     * Returns depositor, the account holder name.
     */
    public String getAccountHolder() { return depositor; }
    public int getRequestCurrencyCode() { return request_currency_code; }
    public double getRequestAmount() { return request_amount; }
    public String getStaffId() { return staff_id; }
    public int getCompleteCurrencyCode() { return complete_currency_code; }
    public double getCompleteAmount() { return complete_amount; }
    public String getNote() { return note; }
    public int getProcess() { return process; }
    public int getState() { return state; }
    /**
     * Returns reg_date, the registration time, which is kept apart from action_date.
     */
    public Date getPostedDate() { return reg_date; }
    public Date getActionDate() { return action_date; }
    public double getFee() { return fee_amount; }
}
