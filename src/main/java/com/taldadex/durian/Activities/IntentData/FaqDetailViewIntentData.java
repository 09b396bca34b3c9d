/*
 * Carries a FAQ entry's view type, title, description and posted date to the detail screen, with
 * its media in one of two forms. One constructor takes lists of image and video items, and the
 * other takes a single image path and video path. Each leaves the other form's fields null, so a
 * reader must check which pair is set.
 */
package com.taldadex.durian.Activities.IntentData;

import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeVideoData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//faq 상세화면 데이터
public class FaqDetailViewIntentData implements Serializable {
    private int faqViewType;
    public int getFaqViewType() {
        return faqViewType;
    }

    private String title;
    public String getTitle() {
        return title;
    }

    private String desc;
    public String getDescription() {
        return desc;
    }

    /**
     * This list is null when the path-based constructor is used, and it is stored by reference,
     * not copied.
     */
    private List<DataItemTypeImageData> img;
    public List<DataItemTypeImageData> getImages() {
        return img;
    }

    private List<DataItemTypeVideoData> video;
    public List<DataItemTypeVideoData> getVideos() {
        return video;
    }

    private Date reg_date;
    public Date getPostedDate() {
        return reg_date;
    }

    private String imgPath;
    public String getImgPath() {
        return imgPath;
    }

    /**
     * This path is null when the list-based constructor is used.
     */
    private String videoPath;
    public String getVideoPath() {
        return videoPath;
    }

    public FaqDetailViewIntentData(int _faqViewType, String _title, String _desc, List<DataItemTypeImageData> _img, List<DataItemTypeVideoData> _video, Date _reg_date) {
        faqViewType = _faqViewType;
        title = _title;
        desc = _desc;
        img = _img;
        video = _video;
        reg_date = _reg_date;
    }

    public FaqDetailViewIntentData(int _faqViewType, String _title, String _desc, String _imgPath, String _videoPath, Date _reg_date) {
        faqViewType = _faqViewType;
        title = _title;
        desc = _desc;
        imgPath = _imgPath;
        videoPath = _videoPath;
        reg_date = _reg_date;
    }
}
