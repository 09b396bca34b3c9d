/*
 * Read-only record of one withdrawal request. It holds the destination bank, account number and
 * holder, the requested amount and currency, and the amount actually sent with its own currency
 * and fee. It also holds the handling staff member, and process and state codes with their dates.
 * Only getters are declared.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeAccountWithdrawalData {

    private String _id;
    private String user_id;
    private String bank;    // 계좌은행
    private String account; // 계좌번호
    private String depositor;       // 계좌주명
    private int request_currency_code;  // 요청 통화 코드
    private Date reg_date;
    /**
     * Requested and completed amounts are stored independently with separate currency codes; this
     * class performs no conversion or fee arithmetic.
     */
    private double request_amount;      // 요청 금액
    private String staff_id;
    private Date action_date;   // 처리 일자
    private int complete_currency_code; // 승인 통화 코드
    private double complete_amount;     // 실제 송금 금액
    private double fee_amount;
    private String note;
    private int process;        // 처리 구분
    private int state;      // 상태

    public String getId() { return _id; }
    public String getUserId() { return user_id; }
    /**
     * getAccountHolder returns depositor, getAccountBank returns bank and getAccountNumber returns
     * account.
     */
    public String getAccountHolder() { return depositor; }
    public String getAccountBank() { return bank; }
    public String getAccountNumber() { return account; }
    public int getRequestCurrencyCode() { return request_currency_code; }
    public double getRequestAmount() { return request_amount; }
    public String getStaffId() { return staff_id; }
    public int getCompleteCurrencyCode() { return complete_currency_code; }
    public double getCompleteAmount() { return complete_amount; }
    public double getFee() { return fee_amount; }
    public String getNote() { return note; }
    public int getProcess() { return process; }
    public int getState() { return state; }
    /**
     * Returns reg_date, the registration time.
     */
    public Date getPostedDate() { return reg_date; }
    public Date getActionDate() { return action_date; }
}
