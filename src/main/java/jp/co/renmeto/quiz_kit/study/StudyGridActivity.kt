/*
 * Lists one QuizCategory's quizzes as grid cells. The category is read from the launching intent,
 * and each cell view model comes from a subclass's createViewModel. The category also supplies the
 * style, and the title is its name unless the screen is top level, when the app name is used.
 */
package jp.co.renmeto.quiz_kit.study

import android.os.Bundle
import jp.co.renmeto.quiz_kit.QuizContext
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.style.QKStyle

// 問題集のまとまりの画面で、カテゴリーの配下にある問題の一覧を表示する。
abstract class StudyGridActivity : QKGridViewViewModelListActivity<Quiz>() {

    abstract fun createViewModel(quiz: Quiz): CellViewModel<Quiz>

    private lateinit var quizCategory: QuizCategory
    override fun isTopLevel(): Boolean {
        // The screen is top level exactly when the quiz model has no study subject; onCreate uses
        // this to pick the title.
        return !QuizContext.getInstance().model.hasStudySubject()
    }

    /**
     * Must run before createCellViewModels, style or onCreate's title, which all read the lateinit
     * quizCategory.
     */
    override fun loadIntentExtras() {
        quizCategory = QuizCategoryIntents.getCategory(intent)
    }

    override fun getLayoutResId(): Int {
        return R.layout.qk_grid
    }

    override fun createCellViewModels(): List<CellViewModel<Quiz>> {
        val cellViewModels = ArrayList<CellViewModel<Quiz>>()
        // Only loadedQuizzes are listed, one cell each in that order; an empty list gives an empty
        // grid.
        for (quiz in quizCategory.quizzes.loadedQuizzes) {
            cellViewModels.add(
                createViewModel(quiz)
            )
        }
        return cellViewModels
    }

    override fun getStyle(): QKStyle {
        return quizCategory.qkStyle
    }

    val isSingleScreen: Boolean
        get() {
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title: String?
        if (isTopLevel()) {
            title = getString(R.string.qk_app_name)
        } else {
            title = quizCategory.name
        }
        setTitle(title)
    }
}
