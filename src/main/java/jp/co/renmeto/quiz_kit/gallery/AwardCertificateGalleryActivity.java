/*
 * Two base-class hooks feed the screen. loadIntentExtras stores the certificate, and setupContent
 * binds that certificate's infos to a ListView through InfoAdapter. setupContent needs the
 * certificate already set, or getInfos fails. Each row's text and tap both branch on the info's
 * acquired flag.
 */
package jp.co.renmeto.quiz_kit.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.AwardCertificateLauncher;
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity;
import jp.co.renmeto.quiz_kit.dialog.ConfirmationDialog;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateInfo;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * Lists the infos of one award certificate. An acquired one opens its certificate; any other shows
 * what is left to do.
 */
public class AwardCertificateGalleryActivity extends BaseQuizActivity {

    /**
     * The certificate to list, from the extra that AwardCertificateLauncher puts.
     */
    private AwardCertificate certificate;

    @Override
    protected int getLayoutResId() {
        return R.layout.qk_list_simple_background;
    }

    @Override
    protected QKStyle getStyle() {
        return null;
    }

    @Override
    protected boolean shouldShowFooterAd() {
        return true;
    }

    @Override
    protected void loadIntentExtras() {
        // If the extra is absent, the field stays null and setupContent fails when it calls
        // getInfos.
        certificate = getIntent().getParcelableExtra("jp.co.renmeto.quiz_kit.award_certificate");
    }

    @Override
    protected void setupContent() {
        setTitle(R.string.qk_award_certificate_gallery);
        // The ListView is found by the qk_study_cells ID, so the qk_list_simple_background layout
        // must define a ListView with that ID.
        ListView listView = findViewById(R.id.qk_study_cells);
        // The adapter wraps the certificate's own info list, so rows follow that list's order.
        listView.setAdapter(new InfoAdapter(this, certificate.getInfos()));
    }

    /**
     * Reads each info's acquired flag on every bind, so returning from a certificate shows the
     * current state.
     */
    public class InfoAdapter extends ArrayAdapter<AwardCertificateInfo> {

        public InfoAdapter(Context context, List<AwardCertificateInfo> infos) {
            // Resource ID 0 is passed because getView inflates its own row layout, so
            // ArrayAdapter's default TextView inflation is never used.
            super(context, 0, infos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AwardCertificateInfo info = getItem(position);
            View row = convertView;
            // A recycled row still holds the previous item's texts and listener, so both are
            // overwritten below on every bind.
            if (null == row) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.qk_award_certificate_gallery_row, parent, false);
            }
            ((TextView) row.findViewById(R.id.qk_award_certificate_gallery_row_title)).setText(info.getTitle());
            ((TextView) row.findViewById(R.id.qk_award_certificate_gallery_row_status)).setText(
                    info.getAcquired() ? getString(R.string.qk_award_certificate_acquired) : info.getCondition());
            // A new listener is set on every bind, replacing the recycled row's one, so a tap
            // always acts on this position's info.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again at tap time, not taken from when the row was bound.
                    if (info.getAcquired()) {
                        AwardCertificateLauncher.launchCertificateWithInfo(AwardCertificateGalleryActivity.this, certificate, info, false);
                    } else {
                        // Not yet acquired: the condition text is shown in a confirmation dialog
                        // with one OK button that has no listener.
                        new ConfirmationDialog()
                                .setMessage(info.getCondition())
                                .setPositiveButton(R.string.qk_ok, null)
                                .display(getSupportFragmentManager());
                    }
                }
            });
            return row;
        }
    }
}
