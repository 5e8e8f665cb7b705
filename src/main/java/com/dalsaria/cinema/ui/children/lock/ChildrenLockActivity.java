/*
 * Gates the caller behind a multiplication question: the activity returns RESULT_OK only after the
 * correct two-digit product is typed by pressing four digit buttons. Each onResume builds a fresh
 * QuestionEntity with createQuestion, clears the typed answer, and fills the question text and the
 * four option labels. onClick appends the pressed button's digit to answer, shows it after the
 * question, and checks it once two digits are in. A correct answer finishes the activity after a
 * one-second delay, with UNLOCK_STATE_KEY set to true on the result intent. A wrong one shakes the
 * question, shows a toast and clears the input, while onFocusChange only toggles and scales the
 * highlight behind each button.
 */
package com.dalsaria.cinema.ui.children.lock;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.children.QuestionEntity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity is its own click and focus listener for all four buttons, so both callbacks switch
 * on the view id.
 */
public class ChildrenLockActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {


    private static final String TAG = "ChildrenLockActivity";

    // Static join point handed to the click interception aspect
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs once at class load, so onClickJoinPoint is set before any onClick builds a join
        // point from it.
        initJoinPoints();
    }

    @BindView(R.id.question)
    CTextView questionTv;
    /**
     * Replaced on every onResume; after a wrong answer the same question stays until the activity
     * resumes again.
     */
    private QuestionEntity question;


    /**
     * Serves both as the exclusive bound for Random.nextInt, giving 0..9, and as the radix for
     * Character.forDigit, turning 0..9 into '0'..'9'.
     */
    private static final int DIGIT_COUNT = 10;
    /**
     * Question prefix such as "6 × 7 = "; onClick appends the typed digits to it for display.
     */
    private String questionText;

    /**
     * Result extra that finishUnlocked sets to true after a correct answer.
     */
    public static final String UNLOCK_STATE_KEY = "unlock_state";
    public static final int REQUEST_CODE = 134;

    /*按钮*/
    @BindView(R.id.choose_1_gp)
    DBRelativeLayout choose1Gp;
    @BindView(R.id.choose_2_gp)
    DBRelativeLayout choose2Gp;
    @BindView(R.id.choose_3_gp)
    DBRelativeLayout choose3Gp;
    @BindView(R.id.choose_4_gp)
    DBRelativeLayout choose4Gp;
    /*按钮聚焦*/
    @BindView(R.id.choose_1_bg)
    DBView choose1bg;
    @BindView(R.id.choose_2_bg)
    DBView choose2bg;
    @BindView(R.id.choose_3_bg)
    DBView choose3bg;
    @BindView(R.id.choose_4_bg)
    DBView choose4bg;

    /*答案文本*/
    @BindView(R.id.choose_1)
    CTextView choose1Tv;
    @BindView(R.id.choose_2)
    CTextView choose2Tv;
    @BindView(R.id.choose_3)
    CTextView choose3Tv;
    @BindView(R.id.choose_4)
    CTextView choose4Tv;

    /**
     * Digits typed so far, never longer than RESULT_LENGTH; it is created once in onCreate and
     * emptied on each onResume and after a wrong answer.
     */
    private StringBuffer answer;

    private static void initJoinPoints() {
        Factory factory = new Factory("ChildrenLockActivity.java", ChildrenLockActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity", "android.view.View",
                        "v", "", "void"), 103);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_children_lock);
        ButterKnife.bind(this);
        choose1Gp.setOnFocusChangeListener(this);
        choose2Gp.setOnFocusChangeListener(this);
        choose3Gp.setOnFocusChangeListener(this);
        choose4Gp.setOnFocusChangeListener(this);
        choose1Gp.setOnClickListener(this);
        choose2Gp.setOnClickListener(this);
        choose3Gp.setOnClickListener(this);
        choose4Gp.setOnClickListener(this);
        answer = new StringBuffer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new question is drawn on every resume, so leaving and returning to the screen changes
        // it and discards partial input.
        question = createQuestion();
        answer.delete(0, answer.length());
        questionText = question.getMultiplier1() + " × " + question.getMultiplier2() + " = ";
        questionTv.setText(questionText);
        // Exactly RESULT_LENGTH * 2 = 4 digits, one per button, already shuffled by
        // createQuestion.
        char[] options = question.getChooseArray();
        choose1Tv.setText(String.valueOf(options[0]));
        choose2Tv.setText(String.valueOf(options[1]));
        choose3Tv.setText(String.valueOf(options[2]));
        choose4Tv.setText(String.valueOf(options[3]));
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.choose_1_gp:
                    // Presses beyond two digits are not appended, which keeps the answer at most
                    // two characters long.
                    if (answer.length() < RESULT_LENGTH) {
                        answer.append(choose1Tv.getText());
                    }
                    break;
                case R.id.choose_2_gp:
                    if (answer.length() < RESULT_LENGTH) {
                        answer.append(choose2Tv.getText());
                    }
                    break;
                case R.id.choose_3_gp:
                    if (answer.length() < RESULT_LENGTH) {
                        answer.append(choose3Tv.getText());
                    }
                    break;
                case R.id.choose_4_gp:
                    if (answer.length() < RESULT_LENGTH) {
                        answer.append(choose4Tv.getText());
                    }
                    break;
                default:
                    break;
            }
            // Shows the input after the question, e.g. "6 × 7 = 4" after one press.
            questionTv.setText(questionText + answer.toString());
            if (answer.length() == RESULT_LENGTH) {
                // Both characters come from the option labels, each a decimal digit, so parseInt
                // reads e.g. "42" as 42 and compares it with the stored product.
                if (question.getResult() == Integer.parseInt(answer.toString())) {
                    showToast2("解锁成功");
                    // Finishing is posted one second later, so the success toast and the full
                    // equation appear before the activity closes.
                    questionTv.postDelayed(this::finishUnlocked, 1000);
                } else {
                    YoYo.with(Techniques.Shake).duration(600).playOn(questionTv);
                    showToast2("输入错误，请重试！");
                    // Clearing the input lets the same question be tried again from the first
                    // digit.
                    answer.delete(0, answer.length());
                    questionTv.setText(questionText + answer.toString());
                }
            }
        } finally {
            // Runs after the click body even if it throws, handing the join point to
            // InterceptClickAOP.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    private void finishUnlocked() {
        // The extra is written into the intent that started this activity, and that same intent is
        // returned as the result data with RESULT_OK.
        getIntent().putExtra(UNLOCK_STATE_KEY, true);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.choose_1_gp:
                // The highlight shows while the button is focused and hides when it loses focus,
                // scaled through AnimationUtil with 12 and 12 for x and y; each case repeats this
                // for its own button.
                choose1bg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(choose1bg, 12, 12, hasFocus);
                break;
            case R.id.choose_2_gp:
                choose2bg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(choose2bg, 12, 12, hasFocus);
                break;
            case R.id.choose_3_gp:
                choose3bg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(choose3bg, 12, 12, hasFocus);
                break;
            case R.id.choose_4_gp:
                choose4bg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(choose4bg, 12, 12, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * Number of digits in every answer; the options array is twice this size.
     */
    private static final int RESULT_LENGTH = 2;

    /**
     * 使单指数字位相乘
     */
    private QuestionEntity createQuestion() {
        // Both operands come from 4..9 and differ, so the product ranges from 4 × 5 = 20 to 9 × 8
        // = 72 and always has two digits.
        QuestionEntity question = new QuestionEntity();
        Random random = new Random();
        int multiplier1;
        do {
            // Redraws until the value is above 3, leaving multiplier1 in 4..9.
            multiplier1 = random.nextInt(DIGIT_COUNT);
        } while (multiplier1 <= 3);
        int multiplier2;
        do {
            // Redraws until the value is in 4..9 and not equal to multiplier1.
            multiplier2 = random.nextInt(DIGIT_COUNT);
        } while (multiplier2 == multiplier1 || multiplier2 <= 3);
        int multiple = multiplier1 * multiplier2;

        // Slots 0 and 1 take the product's digits, and slots 2 and 3 take decoy digits.
        char[] options = new char[RESULT_LENGTH * 2];

        char[] temp = Integer.toString(multiple).toCharArray();


        // With products in 20..72 this check holds, so both answer digits go into the options.
        if (temp.length == RESULT_LENGTH) {


            options[0] = temp[0];
            options[1] = temp[1];


        }

        do {
            // The first decoy is redrawn until it differs from both answer digits.
            options[2] = Character.forDigit(random.nextInt(DIGIT_COUNT), DIGIT_COUNT);
        } while (options[2] == options[0] || options[2] == options[1]);

        do {
            // The second decoy differs from both answer digits and the first decoy. Since every
            // reachable product has two different digits, the four labels are four distinct
            // digits.
            options[3] = Character.forDigit(random.nextInt(DIGIT_COUNT), DIGIT_COUNT);
        } while (options[3] == options[0] || options[3] == options[1] || options[3] == options[2]);

        // Shuffles in place, so the answer digits land on random buttons.
        shuffle(options);

        question.setMultiplier1(multiplier1);
        question.setMultiplier2(multiplier2);
        question.setResult(multiple);
        question.setChooseArray(options);
        return question;
    }


    // 乱序
    private char[] shuffle(char[] a) {
        int n = a.length;
        if (n == 0) {
            return a;
        }
        // Fisher–Yates: i walks from n - 1 down to 1, and each a[i] is swapped with a random a[j]
        // where 0 ≤ j ≤ i; for n = 4, i takes 3, 2 and 1.
        for (int i = n; --i > 0; ) {
            // Math.random() * (i + 1) lies in [0, i + 1), so flooring it gives j in 0..i.
            int j = (int) Math.floor(Math.random() * (i + 1));
            char t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
        return a;
    }

}
