/*
 * Renders an award certificate as a 750x1334 bitmap. A background drawable chosen by the award
 * level comes first, then the app name, the work title, and three message lines. Each line of text
 * is centred horizontally and drawn in black over a white outline. generate() creates the bitmap
 * and canvas before any drawing, so the private draw helpers only work once it has run. The share
 * getter reuses that bitmap, generating it lazily if needed, and returns a half-size copy.
 */
package jp.co.renmeto.quiz_kit.service.award

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateInfo

/**
 * 作品賞証明書作成
 */
class AwardCertificateGenerator
/**
 * Constructor

 * @param context a context
 * *
 * @param info    a info for creating certificate
 */
(private val mContext: Context, private val mInfo: AwardCertificateInfo) {
    // Both fields are assigned by generate(); the draw helpers dereference mCv with !!, so they
    // must run only after it.
    private var mBitmap: Bitmap? = null
    private var mCv: Canvas? = null

    /**
     * イラスト部分を描画する.
     */
    private fun drawInBackground() {
        val options = BitmapFactory.Options()
        options.inMutable = true

        // The drawable is looked up by a name built from the level, e.g. level 3 gives
        // "qk_award_certificate_level_3".
        val drawableId = mContext.resources.getIdentifier(
                "qk_award_certificate_level_" + mInfo.level, "drawable", mContext.packageName)

        val originalBitmap = BitmapFactory.decodeResource(mContext.resources, drawableId)
        // Scaled to the full certificate size so it covers the whole canvas; the false flag turns
        // off bilinear filtering.
        val currentBitmap =
                Bitmap.createScaledBitmap(originalBitmap, AWARD_WIDTH, AWARD_HEIGHT, false)

        val paint = Paint()
        paint.isAntiAlias = true
        mCv!!.drawBitmap(currentBitmap, 0f, 0f, paint)
    }

    /**
     * 文字描画用.
     * @param text 画面に表示する文字
     * *
     * @param size 描画する文字サイズ
     * *
     * @param y    描画位置(Y座標) 文字が中央揃えになるため、X座標は不要。
     */
    private fun drawText(text: String, size: Int, y: Float) {
        val paintWhiteText = Paint()
        paintWhiteText.isAntiAlias = true
        paintWhiteText.color = Color.WHITE
        paintWhiteText.textSize = size.toFloat()

        val paintBlackText = Paint()
        paintBlackText.isAntiAlias = true
        paintBlackText.color = Color.BLACK
        paintBlackText.textSize = size.toFloat()

        // Centres the text horizontally, e.g. a 300px-wide string gives x = (750 - 300) * 0.5 =
        // 225.
        val x = (AWARD_WIDTH.toFloat() - paintWhiteText.measureText(text)) * .5f
        // Callers pass y as the top of the text, and ascent is negative, so subtracting it moves
        // the baseline down; e.g. y 370 with ascent -50 gives baseline 420.
        val by = y - paintBlackText.fontMetrics.ascent

        // 文字を縁取りするために文字を複数の文字描画で囲む。
        mCv!!.drawText(text, x - 4, by, paintWhiteText)
        // These sixteen white copies sit at offsets of up to 4px around the position and form the
        // outline; the black copy drawn last covers their centre.
        mCv!!.drawText(text, x + 4, by, paintWhiteText)
        mCv!!.drawText(text, x, by - 4, paintWhiteText)
        mCv!!.drawText(text, x, by + 4, paintWhiteText)
        mCv!!.drawText(text, x - 2, by - 2, paintWhiteText)
        mCv!!.drawText(text, x + 2, by + 2, paintWhiteText)
        mCv!!.drawText(text, x + 2, by - 2, paintWhiteText)
        mCv!!.drawText(text, x - 2, by + 2, paintWhiteText)
        mCv!!.drawText(text, x - 1, by - 3, paintWhiteText)
        mCv!!.drawText(text, x - 3, by - 1, paintWhiteText)
        mCv!!.drawText(text, x + 1, by + 3, paintWhiteText)
        mCv!!.drawText(text, x + 3, by + 1, paintWhiteText)
        mCv!!.drawText(text, x + 1, by - 3, paintWhiteText)
        mCv!!.drawText(text, x + 3, by - 1, paintWhiteText)
        mCv!!.drawText(text, x - 1, by + 3, paintWhiteText)
        mCv!!.drawText(text, x - 3, by + 1, paintWhiteText)

        // 白く塗った文字の上に文字を黒く塗る。
        mCv!!.drawText(text, x, by, paintBlackText)
    }

    /**
     * アプリ名描画.
     */
    private fun drawInAppName() {
        val appName = mContext.getString(R.string.qk_app_name)
        drawText(appName, 54, 370f)
    }

    /**
     * 作品描画
     */
    private fun drawInTitle() {
        val titleY: Int
        // Titles of at most 10 characters fit on one line at y 475. Longer ones are split at half
        // their length, e.g. 15 characters give 7 and 8, drawn at y 440 and 510.
        if (mInfo.title.length <= 10) {
            titleY = 475
            drawText(mInfo.title, 54, titleY.toFloat())
        } else {
            titleY = 510
            val breakLength = mInfo.title.length / 2
            val titleLine1 = mInfo.title.subSequence(0, breakLength).toString()
            val titleLine2 = mInfo.title.subSequence(breakLength, mInfo.title.length).toString()
            drawText(titleLine1, 54, titleY - 70.toFloat())
            drawText(titleLine2, 54, titleY.toFloat())
        }
    }

    /**
     * メッセージ描画.
     */
    private fun drawInMessage() {
        // The three message lines are stacked 60px apart at size 48.
        drawText(mInfo.messageTop, 48, 660f)
        drawText(mInfo.messageMiddle, 48, 720f)
        drawText(mInfo.messageBottom, 48, 780f)
    }

    /**
     * Generate bitmap.
     * @return Bitmap
     */
    fun generate(): Bitmap? {
        // A new bitmap is created on every call; the background is drawn first so the text lands
        // on top of it.
        mBitmap = Bitmap.createBitmap(AWARD_WIDTH, AWARD_HEIGHT, Bitmap.Config.ARGB_8888)
        mCv = Canvas(mBitmap!!)

        drawInBackground()
        drawInAppName()
        drawInTitle()
        drawInMessage()

        return mBitmap
    }

    /**
     * Get bitmap for sharing.
     * @return Bitmap
     */
    val share: Bitmap
        get() {
            // Generates only when no bitmap exists yet; otherwise the one from an earlier
            // generate() call is reused.
            if (mBitmap == null) {
                generate()
            }
            // 375x667 is exactly half of the 750x1334 certificate.
            return Bitmap.createScaledBitmap(mBitmap!!, 375, 667, false)
        }

    companion object {
        private val AWARD_WIDTH = 750
        private val AWARD_HEIGHT = 1334
    }
}
