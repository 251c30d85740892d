package jp.co.renmeto.quiz_kit.model.award;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.AwardCertificateActivity;
import jp.co.renmeto.quiz_kit.service.award.AwardCertificateGenerator;

/**
 * One or more certificates (infos), one of which is current: the one launched, shown and shared.
 * The current info starts as the first one. With a gallery, the launcher opens the list of infos
 * instead of one certificate.
 */
public class AwardCertificate implements Parcelable {
    private final ArrayList<AwardCertificateInfo> infos;
    private final boolean gallery;
    private AwardCertificateInfo currentInfo;
    /** Set by buildView, so that the share image is the certificate on screen. Not parcelled. */
    private AwardCertificateGenerator generator;

    public AwardCertificate(List<AwardCertificateInfo> infos, boolean hasGallery) {
        this.infos = new ArrayList<>(infos);
        this.gallery = hasGallery;
        this.currentInfo = infos.get(0);
    }

    @SuppressWarnings("unchecked")
    protected AwardCertificate(Parcel in) {
        infos = (ArrayList<AwardCertificateInfo>) in.readSerializable();
        gallery = in.readInt() != 0;
        currentInfo = (AwardCertificateInfo) in.readSerializable();
    }

    public List<AwardCertificateInfo> getInfos() {
        return infos;
    }

    public AwardCertificateInfo getCurrentAwardCertificateInfo() {
        return currentInfo;
    }

    public void setCurrentAwardCertificateInfo(AwardCertificateInfo info) {
        currentInfo = info;
    }

    public boolean hasGallery() {
        return gallery;
    }

    /** Whether the current info is acquired. */
    public boolean isAcquired() {
        return currentInfo.getAcquired();
    }

    /** One flag per info, in the order of getInfos(). */
    public boolean[] isAcquiredArray() {
        boolean[] flags = new boolean[infos.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = infos.get(i).getAcquired();
        }
        return flags;
    }

    public Class<? extends Activity> getActivityClass() {
        return AwardCertificateActivity.class;
    }

    public int getInTransitionResID() {
        return R.anim.qk_award_certificate_in;
    }

    public int getOutTransitionResID() {
        return R.anim.qk_award_certificate_out;
    }

    /** Shown instead of the certificate while it is not acquired: what is left to do. */
    public String getConfirmMessage(Context context) {
        return currentInfo.getCondition();
    }

    /** Asked before an acquired certificate is shown from play rather than from a button. */
    public String getPlayConfirmMessage(Context context) {
        return context.getString(R.string.qk_award_certificate_play_confirm, currentInfo.getTitle());
    }

    public String getNotificationMessage(Context context) {
        return context.getString(R.string.qk_award_certificate_notification, currentInfo.getTitle());
    }

    public String getShareMessage(Context context) {
        return context.getString(R.string.qk_award_certificate_share_message,
                context.getString(R.string.qk_app_name), currentInfo.getTitle());
    }

    public int soundResID() {
        return R.raw.qk_challenge_question_answer_maru;
    }

    /** An image view of the current info's certificate, drawn by AwardCertificateGenerator. */
    public View buildView(Activity activity) {
        generator = new AwardCertificateGenerator(activity, currentInfo);
        ImageView view = new ImageView(activity);
        view.setImageBitmap(generator.generate());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /**
     * The half-size image of the certificate that buildView drew for the given view; null when
     * there is no view or buildView has not run.
     */
    public Bitmap buildShareImageFrom(View view) {
        if (view == null || generator == null) {
            return null;
        }
        return generator.getShare();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(infos);
        dest.writeInt(gallery ? 1 : 0);
        dest.writeSerializable(currentInfo);
    }

    public static final Creator<AwardCertificate> CREATOR = new Creator<AwardCertificate>() {
        @Override
        public AwardCertificate createFromParcel(Parcel in) {
            return new AwardCertificate(in);
        }

        @Override
        public AwardCertificate[] newArray(int size) {
            return new AwardCertificate[size];
        }
    };
}
