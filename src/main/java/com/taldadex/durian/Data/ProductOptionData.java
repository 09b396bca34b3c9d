package com.taldadex.durian.Data;

/** Product Option Data. 제품 선택시 제품 적용되는 옵션 데이터
 *
 * ex) 1단지, 2단지, 3단지 중 1개 선택
 * */
public class ProductOptionData {

    /** 예를 들어 1단지, 2단지, .. 가 있을경우 optKey = 아파트명 으로 하고 */
    public String optionKey;
    /** 예를 들어 1단지, 2단지, .. 가 있을경우 옵션 value = 1단지, 2단지 등등 으로 데이터 처리 */
    public String optionValue;

    public String getOptionValue() {
        return optionValue;
    }

    public String getOptionKey() {
        return optionKey;
    }

    /**
     * The fields are public as well, so values can change without going through this class.
     */
    public ProductOptionData(String optionKey, String optionValue) {
        this.optionKey = optionKey;
        this.optionValue = optionValue;
    }
}
