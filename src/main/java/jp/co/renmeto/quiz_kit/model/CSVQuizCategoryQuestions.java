/*
 * Loads one category's questions from a raw CSV resource named after the category ID, building
 * each row into a question subclass chosen by name through reflection. After loading, each
 * question gets its in-category position as serial ID, a link back to the category and an entry in
 * an ID map, and the first question alone decides the category-wide flags for sound, answer
 * explanation and the two answer formats. Progress counts are cached fields: updateStatus
 * recomputes them from the questions' own states, reset zeroes them together with every question,
 * so they stay stale until one of these is called after questions change.
 */
package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.component.challenge.survival.model.SurvivalChallengeParam;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.util.CSVLoader;
import jp.co.renmeto.quiz_kit.util.CSVObjectFactory;
import jp.co.renmeto.quiz_kit.util.U;

public class CSVQuizCategoryQuestions extends QuizCategoryQuestions {

	/**
	 * Cached counts, valid only as of the last updateStatus, reset or debug setter call.
	 */
	private int mChallengedQuestionsCount;
	private int mClearedQuestionsCount;
	boolean mHasSoundPath;
	boolean mIs2Taku;
	boolean mIsMaruBatsu;
	boolean mhasAnswerExplanation;
	List<Question> mQuestions;
	/**
	 * Keyed by question ID; when two rows share an ID the later one replaces the earlier here
	 * while the list keeps both.
	 */
	HashMap<String, Question> mQuestionsMap;
	public CSVQuizCategoryQuestions(QuizCategory category, String questionType, final Context context) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		super(category);
		// For questionType "Foo" this loads jp.co.renmeto.quiz_kit.model.question.FooQuestion,
		// which must have a public constructor taking String[]; a missing class or constructor
		// surfaces as the declared reflection exceptions.
		Class questionClass = Class.forName(String.format("jp.co.renmeto.quiz_kit.model.question.%sQuestion", questionType));
		final Constructor questionConstructor = questionClass.getConstructor(String[].class);
        mQuestions = CSVLoader.load(U.UI.rawResources, context.getResources(), U.UI.getResId(U.UI.rawResources, String.format("%s_questions", getQuizCategory().getID())), new CSVObjectFactory<Question>() {
			@Override
			public Question createFromCSVArray(String[] parsedArray, Object param, Resources resources) throws IllegalAccessException, InstantiationException, InvocationTargetException {
				// The row is wrapped in an Object[] so newInstance passes it as the single
				// String[] argument instead of spreading its cells as separate arguments.
				return (Question) questionConstructor.newInstance(new Object[]{parsedArray});
			}
		});
		mQuestionsMap = new HashMap<>(mQuestions.size());
		int index = 0;
		for (Question question:mQuestions) {
			// A position in this category for now; Model.load renumbers it to the position in the
			// model-wide question list.
			question.setSerialID(index);
			question.setQuizCategory(category);
			mQuestionsMap.put(question.getID(), question);
			index ++;
		}
		// Requires at least one loaded row, since the flags are taken from the first question
		// only.
		updateQuestionProperty(mQuestions.get(0));
	}

	private void updateQuestionProperty(Question firstQuestion) {
		mHasSoundPath = firstQuestion.hasSound();
		mIsMaruBatsu = firstQuestion.isMarubatu();
		mIs2Taku = firstQuestion.is2Taku();
		mhasAnswerExplanation = AppUtils.isNotEmpty(firstQuestion.getAnswerExplanation());
	}

	@Override
	public Question get(int index) {
		return mQuestions.get(index);
	}

	@Override
	public Question getAtRandom() {
		return AppUtils.pickRandom(mQuestions);
	}

	@Override
	public int getChallengedQuestionsCount() {
		return mChallengedQuestionsCount;
	}

	@Override
	public int getClearedQuestionsCount() {
		return mClearedQuestionsCount;
	}

	@Override
	public Question getFirst() {
		return mQuestions.get(0);
	}

	@Override
	public Question getLast() {
		return mQuestions.get(mQuestions.size()-1);
	}

	@Override
	public List<Question> getLoadedQuestions() {
		return mQuestions;
	}

	public List<Question> getQuestions() {
		return mQuestions;
	}

	@Override
	public int getQuestionsCount() {
		return mQuestions.size();
	}

	@Override
	public List<Question> getRandomQuestions(int requestedNum) {
		// Shuffles a copy so the stored order, which get and indexOf depend on, is left untouched.
		List<Question> questions = new ArrayList<>(mQuestions);
		Collections.shuffle(questions, new Random(System.nanoTime()));
		if (questions.size() >= requestedNum) {
			// subList returns a view backed by the shuffled copy, not by mQuestions.
			return questions.subList(0, requestedNum);
        } else {//ダミー問題を作成する。
			List<Question> dummyQuestions = new ArrayList<>(requestedNum);
			dummyQuestions.addAll(questions);
			// Pads by cycling from the start of the shuffled list: with 3 questions and 5
			// requested, i runs 0 and 1, so shuffled items 0 and 1 appear twice.
			for (int i = 0; i < requestedNum - questions.size(); i ++) dummyQuestions.add(questions.get(i % questions.size()));
			return dummyQuestions;
		}
	}

	@Override
	public boolean hasAnswerExplanation() {
		return mhasAnswerExplanation;
	}

	@Override
	public boolean hasSoundPath() {
		return mHasSoundPath;
	}

	@Override
	int indexOf(Question question) {
		return mQuestions.indexOf(question);
	}

	@Override
	public boolean is2Taku() {
		return mIs2Taku;
	}

	@Override
	public boolean isMaruBatsu() {
		return mIsMaruBatsu;
	}

	@Override
	void reset() {
		mChallengedQuestionsCount = 0;
		mClearedQuestionsCount = 0;
		for (Question question:mQuestions) {
			question.reset();
		}
	}

	@Override
	void setClearedQuestionsCountForDebug(int count) {
		mClearedQuestionsCount = count;
	}

	@Override
	public void updateStatus() {
		mClearedQuestionsCount = 0;
		mChallengedQuestionsCount = 0;
		// Counts are rebuilt from zero each call, so repeated calls never double-count.
		for (Question question:mQuestions) {
			if (question.isCleared()) mClearedQuestionsCount++;
			if (question.isChallenged()) mChallengedQuestionsCount++;
		}
	}

	@Override
	public SurvivalChallengeParam getSurvivalChallengeParam() {
		return null;
	}
}
