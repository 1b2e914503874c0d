/*
 * Turns taps on ten kinship buttons into a code string, one digit per relation, and shows it both
 * as a readable Chinese chain and as a reduced relation. Each digit or back press appends to or
 * trims inputBuilder, redraws inputDisplay through buildKinshipText, then runs
 * checkGenderConflict. That check either flags a spouse of the same sex and greys the digit
 * buttons, or queues computeTitles on the main executor. computeTitles reduces the code with
 * simplifyPath, builds up to three readings of ambiguous sibling pairs, and sends the first
 * reading through resultHandler to resultDisplay. The view fields and inputBuilder exist only
 * between onCreateView and onDestroyView.
 */
package relative;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.calculate.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import log.LogUtil;
import config.AppSettings;
import util.ThemeUtil;

/**
 * The fragment is the click listener for every digit, back and clear button, and onClick tells
 * them apart by view id. As buildKinshipText labels them, codes 0 to 4 are husband, father, older
 * brother, younger brother and son, and codes 5 to 9 are wife, mother, older sister, younger
 * sister and daughter.
 */
public class RelativeFragment extends Fragment implements Button.OnClickListener {


    public static final int DEFAULT_MODE = 0;
    public Button digitButton0;
    public Button digitButton1;
    public Button digitButton2;
    public Button digitButton3;
    public Button digitButton4;
    public Button digitButton5;
    public Button digitButton6;
    public Button digitButton7;
    public Button digitButton8;
    public Button digitButton9;
    public Button exchangeButton;
    public ImageButton backButton;
    public TextView inputDisplay;
    public TextView resultDisplay;
    /**
     * Holds the typed codes with one character per press. Each onCreateView replaces it, and
     * onDestroyView sets it to null.
     */
    public StringBuilder inputBuilder;
    /**
     * Copied from AppSettings on each onCreateView and used only to pick the back button colour.
     */
    public int themeType, themeCustomColor;
    //同性标志，记录按钮是否已因同性关系被禁用
    public boolean sameSexFlag;
    //在主线程上把结果文本显示到结果栏
    public Handler resultHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only messages with what 123, as sent from checkGenderConflict, update the result
            // bar, and only while the view exists. Returning true marks every message handled.
            if (message.what == 123 && resultDisplay != null) {
                String obj = (String) message.obj;
                resultDisplay.setText(obj);
            }
            return true;
        }
    });

    public RelativeFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        themeType = AppSettings.themeType;
        themeCustomColor = AppSettings.themeCustomColor;
        // A new builder for each view, so a recreated view starts with empty input and matches the
        // reset result text below.
        inputBuilder = new StringBuilder();
        View rootView = inflater.inflate(R.layout.fragment_relative, container, false);
        digitButton0 = rootView.findViewById(R.id.button_relative_0);
        digitButton1 = rootView.findViewById(R.id.button_relative_1);
        digitButton2 = rootView.findViewById(R.id.button_relative_2);
        digitButton3 = rootView.findViewById(R.id.button_relative_3);
        digitButton4 = rootView.findViewById(R.id.button_relative_4);
        digitButton5 = rootView.findViewById(R.id.button_relative_5);
        digitButton6 = rootView.findViewById(R.id.button_relative_6);
        digitButton7 = rootView.findViewById(R.id.button_relative_7);
        digitButton8 = rootView.findViewById(R.id.button_relative_8);
        digitButton9 = rootView.findViewById(R.id.button_relative_9);
        exchangeButton = rootView.findViewById(R.id.button_relative_exchange);
        backButton = rootView.findViewById(R.id.button_relative_back);
        Button clearButton = rootView.findViewById(R.id.button_relative_clear);

        inputDisplay = rootView.findViewById(R.id.display_relative_tv);
        resultDisplay = rootView.findViewById(R.id.display_result_relative_tv);
        // "我" is the empty-path result, the same value computeTitles returns when the path reduces
        // to nothing.
        resultDisplay.setText("我");

        digitButton0.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // A transparent result means no theme colour, so the back button keeps its layout
        // background.
        int gradientColor = ThemeUtil.getThemeColor(themeType, themeCustomColor, requireContext());

        if (gradientColor != Color.TRANSPARENT) {
            backButton.setBackgroundColor(gradientColor);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resultHandler checks resultDisplay for null, so a result that arrives after this point
        // is dropped instead of written to a dead view.
        resultDisplay = null;
        inputDisplay = null;
        inputBuilder = null;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //所有数字按钮
        if (viewId == R.id.button_relative_0) {
            appendDigit(0);

        } else if (viewId == R.id.button_relative_1) {
            appendDigit(1);

        } else if (viewId == R.id.button_relative_2) {
            appendDigit(2);

        } else if (viewId == R.id.button_relative_3) {
            appendDigit(3);

        } else if (viewId == R.id.button_relative_4) {
            appendDigit(4);

        } else if (viewId == R.id.button_relative_5) {
            appendDigit(5);

        } else if (viewId == R.id.button_relative_6) {
            appendDigit(6);

        } else if (viewId == R.id.button_relative_7) {
            appendDigit(7);

        } else if (viewId == R.id.button_relative_8) {
            appendDigit(8);

        } else if (viewId == R.id.button_relative_9) {
            appendDigit(9);
            //退格
        } else if (viewId == R.id.button_relative_back) {
            // Back on empty input does nothing. Otherwise removing the last code can also end a
            // same-sex state, because checkGenderConflict re-enables the buttons.
            if (inputBuilder.length() > 0) {
                inputBuilder.delete(inputBuilder.length() - 1, inputBuilder.length());
                inputDisplay.setText(buildKinshipText(inputBuilder));
                checkGenderConflict(inputBuilder);
            }
            //清除
        } else if (viewId == R.id.button_relative_clear) {

            // Clears the text, resets the result to the start-up "我" and re-enables the digit
            // buttons directly, without running checkGenderConflict.
            inputBuilder.delete(0, inputBuilder.length());
            inputDisplay.setText("");
            resultDisplay.setText("我");
            setButtonsEnabled(true, requireContext().getColor(R.color.font_black));
        }
    }

    /**
     * 检查关系串是否有效
     *
     * @param builder 关系串
     */
    public final void checkGenderConflict(StringBuilder builder) {
        String input = builder.toString();
        // Scans the raw input, not the reduced path. A male code (0 to 4) followed by husband, or
        // a female code (5 to 9) followed by wife, is a same-sex spouse. For example "20" matches,
        // while "25" does not.
        boolean sameSex = input.matches(".*[12340]0.*") || input.matches(".*[67895]5.*");
        // Only the digit and exchange buttons are disabled, so back and clear stay usable to undo
        // the conflicting code.
        if (sameSex) {
            resultDisplay.setText("同性关系");
            setButtonsEnabled(false, requireContext().getColor(R.color.fonts_invalid_gray));
            sameSexFlag = true;
            return;
        }
        // The buttons are re-enabled only on the first valid check after a conflict, not on every
        // keystroke.
        if (sameSexFlag) {
            setButtonsEnabled(true, requireContext().getColor(R.color.font_black));
            sameSexFlag = false;
        }
        // The main executor runs the task later on the UI thread, after this click returns, and
        // the task then posts again through resultHandler.
        Executor uiExecutor = ContextCompat.getMainExecutor(requireContext());
        uiExecutor.execute(() -> {
            List<String> relativeList = computeTitles(input);
            // computeTitles never returns an empty list, so index 0 exists. It is the first-pass
            // reading, and its code string is shown as it is.
            Message message = resultHandler.obtainMessage(123, relativeList.get(0));
            resultHandler.sendMessage(message);
        });
    }

    /**
     * 计算化简后的关系串
     *
     * @param input 输入关系编码
     * @return 去重后的各种化简结果
     */

    public List<String> computeTitles(String input) {
        // For example "150" reduces to "6" (father's wife is mother) and "650" reduces to "6",
        // while "50" reduces to "".
        String path = simplifyPath(input);
        List<String> titles = new ArrayList<>();
        // simplifyPath gives "" for null or empty input and can also cancel every code, so "我"
        // stands in for an empty result, as on start-up.
        if (path == null || path.length() == 0) {
            titles.add("我");
            return titles;
        }
        int length = path.length();
        // One code has no pair to expand, so it is its only reading.
        if (length < 2) {
            titles.add(path);
            return titles;
        }
        char[] pathChars = path.toCharArray();

        // Each pass rescans the same reduced path. Pass 0 resolves an ambiguous pair to the
        // narrower reading, pass 1 to younger brother, younger sister, husband or wife, and pass 2
        // to older brother or older sister.
        for (int i = 0; i < 3; i++) {
            StringBuilder simplePath = new StringBuilder();
            simplePath.append(pathChars[0]);
            //逐字符追加，每追加一个字符就检查末尾两位
            for (int j = 1; j < length; j++) {
                simplePath.append(pathChars[j]);
                // Earlier deletions can shrink the builder to one char, and a pair is tested only
                // when at least two chars are present.
                if (simplePath.length() < 2) {
                    continue;
                }
                // Only the newest pair is tested after each append. A pair left behind by a
                // deletion is not retested until the next char is appended, and simplifyPath
                // catches the rest afterwards.
                String end = simplePath.substring(simplePath.length() - 2, simplePath.length());
                // These pairs name a male sibling or self through a parent or another sibling,
                // such as father's son or older brother's younger brother.
                switch (end) {
                    case "14":
                    case "23":
                    case "32":
                    case "64":
                    case "73":
                    case "82": {
                        if (i == 0) {
                            // For example "14" drops both codes and reads as "我". In "614" the
                            // char before the pair is female, so only the '4' is dropped, leaving
                            // "61". In "114" both codes of the pair are dropped, leaving "1".
                            if (simplePath.length() > 2 && simplePath.charAt(simplePath.length() - 3) > '4') {
                                simplePath.delete(simplePath.length() - 1, simplePath.length());
                            } else {
                                simplePath.delete(simplePath.length() - 2, simplePath.length());
                            }
                        }
                        // Pass 1 turns the pair into younger brother and pass 2 into older
                        // brother, so "614" gives "63" and "62".
                        if (i == 1) {
                            simplePath.delete(simplePath.length() - 2, simplePath.length());
                            simplePath.append('3');
                        }
                        if (i == 2) {
                            simplePath.delete(simplePath.length() - 2, simplePath.length());
                            simplePath.append('2');
                        }
                        break;
                    }
                    // These are the female counterparts: father's daughter, older brother's
                    // younger sister and similar pairs.
                    case "19":
                    case "28":
                    case "37":
                    case "69":
                    case "78":
                    case "87":
                        if (i == 0) {
                            // With a male char before the pair, only the pair's first code is
                            // removed. For example "119" leaves "19", while a bare "19" drops both
                            // and reads as "我".
                            if (simplePath.length() > 2 && simplePath.charAt(simplePath.length() - 3) < '5') {
                                LogUtil.logger.log("关系执行优化1：%s", simplePath.toString());
                                simplePath.delete(simplePath.length() - 2, simplePath.length() - 1);
                            } else {
                                LogUtil.logger.log("关系执行优化2：%s", simplePath.toString());
                                simplePath.delete(simplePath.length() - 2, simplePath.length());
                            }
                        }
                        // Pass 1 gives younger sister and pass 2 gives older sister, so "19"
                        // yields the readings "我", "8" and "7".
                        if (i == 1) {
                            simplePath.delete(simplePath.length() - 2, simplePath.length());
                            simplePath.append('8');
                        }
                        if (i == 2) {
                            simplePath.delete(simplePath.length() - 2, simplePath.length());
                            simplePath.append('7');
                        }
                        break;
                    // Son's father or daughter's father is either self or husband. For example
                    // "41" gives "我" in passes 0 and 2 and "0" in pass 1.
                    case "41":
                    case "91": {
                        simplePath.delete(simplePath.length() - 2, simplePath.length());
                        if (i == 1) {
                            simplePath.append('0');
                        }
                        break;
                    }
                    // Son's mother or daughter's mother is either self or wife, so pass 1 appends
                    // the wife code.
                    case "46":
                    case "96": {
                        simplePath.delete(simplePath.length() - 2, simplePath.length());
                        if (i == 1) {
                            simplePath.append('5');
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
            // Removing a pair can bring codes together that cancel, such as wife then husband, so
            // the pass result is reduced again. Empty turns into "我".
            String result = simplifyPath(simplePath.toString());//二次化简
            titles.add(result.length() == 0 ? "我" : result);
        }
        // Removes duplicate readings while keeping the first occurrence in order. Pass 0 therefore
        // stays at index 0, and "41" ends as ["我","0"].
        return new ArrayList<>(new LinkedHashSet<>(titles));
    }

    /**
     * 在关系串尾端添加一个数字字符
     *
     * @param digitInput 数字字符
     */
    public void appendDigit(int digitInput) {
        // append(int) writes the digit's decimal text, so each button adds exactly one char from
        // '0' to '9'.
        inputBuilder.append(digitInput);
        inputDisplay.setText(buildKinshipText(inputBuilder));
        checkGenderConflict(inputBuilder);
    }

    /**
     * 构建关系串
     *
     * @param builder 已输入的关系串
     * @return 本地描述
     */
    public final String buildKinshipText(StringBuilder builder) {
        StringBuilder textBuilder = new StringBuilder("我");
        // The check comes after the builder is created, so empty input gives "" rather than "我".
        // For example "15" gives 我的爸爸的妻子.
        if (builder.length() == 0) {
            return "";
        }
        char[] chars = builder.toString().toCharArray();
        for (char aChar : chars) {
            String text = "";
            // Unlike simplifyPath, the first char is looked up too. A char other than '0' to '9'
            // adds an empty string.
            switch (aChar - '0') {
                case 0:
                    text = "的丈夫";
                    break;
                case 1:
                    text = "的爸爸";
                    break;
                case 2:
                    text = "的哥哥";
                    break;
                case 3:
                    text = "的弟弟";
                    break;
                case 4:
                    text = "的儿子";
                    break;
                case 5:
                    text = "的妻子";
                    break;
                case 6:
                    text = "的妈妈";
                    break;
                case 7:
                    text = "的姐姐";
                    break;
                case 8:
                    text = "的妹妹";
                    break;
                case 9:
                    text = "的女儿";
                    break;
            }

            textBuilder.append(text);
        }
        return textBuilder.toString();
    }

    /**
     * 化简关系串
     *
     * @param path 未化简的串
     * @return 化简后的串
     */
    public String simplifyPath(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        if (path == null || path.length() == 0) {
            return "";
        }
        char[] pathStringChars = path.toCharArray();
        // The first char is kept without a lookup. Every later char is looked up and skipped when
        // it is not '0' to '9'.
        char last = pathStringChars[0];
        stringBuilder.append(pathStringChars[0]);
        for (int i = 1; i < pathStringChars.length; i++) {
            // Cases switch on the code's digit value, while last is compared with raw digit chars
            // and always mirrors the builder's final char.
            switch (pathStringChars[i] - '0') {
                case 0:
                    // Wife's husband is the previous relation itself, so the wife code is removed
                    // and the new code is not added. last is then read back from the builder, for
                    // example "650" gives "6" and "50" gives "".
                    if (last == '5') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        //是否已删空
                        if (stringBuilder.length() == 0) {
                            last = '\0';
                        } else {
                            last = stringBuilder.charAt(stringBuilder.length() - 1);
                        }
                        break;
                    }
                    // Mother's husband becomes father by replacing the mother code.
                    if (last == '6') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('1');
                        last = '1';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;

                case 1:
                case 6:
                    // A sibling's parent is the same parent, so the sibling code is replaced by
                    // the parent code. For example "21" gives "1".
                    if (last == '2' || last == '3' || last == '7' || last == '8') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 2:
                    // Older brother's older brother stays one older brother, and son's older
                    // brother stays son. Older sister's older brother becomes older brother, and
                    // daughter's older brother becomes son.
                    if (last == '2') {
                        break;
                    }
                    if (last == '7') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    } else if (last == '4') {
                        break;
                    } else if (last == '9') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('4');
                        last = '4';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 3:
                    // Same rules as the older brother code, applied to younger brother and younger
                    // sister.
                    if (last == '3') {
                        break;
                    }
                    if (last == '8') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    } else if (last == '4') {
                        break;
                    } else if (last == '9') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('4');
                        last = '4';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 4:
                case 9:
                    // A spouse's child is written as the child alone, so "04" gives "4".
                    if (last == '0' || last == '5') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 5:
                    // Husband's wife cancels like wife's husband, and father's wife becomes
                    // mother.
                    if (last == '0') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        //是否已删空
                        if (stringBuilder.length() == 0) {
                            last = '\0';
                        } else {
                            last = stringBuilder.charAt(stringBuilder.length() - 1);
                        }
                        break;
                    }
                    if (last == '1') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('6');
                        last = '6';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 7:
                    // Older sister's older sister stays, daughter's older sister stays daughter,
                    // older brother's older sister becomes older sister, and son's older sister
                    // becomes daughter.
                    if (last == '7') {
                        break;
                    }
                    if (last == '2') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    } else if (last == '9') {
                        break;
                    } else if (last == '4') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('9');
                        last = '9';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                case 8:
                    // Same rules as the older sister code, applied to younger sister and younger
                    // brother.
                    if (last == '8') {
                        break;
                    }
                    if (last == '3') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    } else if (last == '9') {
                        break;
                    } else if (last == '4') {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        stringBuilder.append('9');
                        last = '9';
                        break;
                    }
                    stringBuilder.append(pathStringChars[i]);
                    last = pathStringChars[i];
                    break;
                default:
                    break;
            }
        }

        return stringBuilder.toString();

    }

    /**
     * 设置按钮属性
     *
     * @param enable 禁用或启用
     */
    public void setButtonsEnabled(boolean enable, int colorInt) {
        // Back and clear are left out, so they stay usable whatever state the digit buttons are
        // in.
        Button[] buttons = {
                digitButton0, digitButton1, digitButton2,
                digitButton3, digitButton4, digitButton5,
                digitButton6, digitButton7, digitButton8,
                digitButton9, exchangeButton
        };

        for (Button button : buttons) {
            // The loop stops at the first button already in the requested state, so it relies on
            // all eleven buttons sharing one enabled state, which this method alone changes.
            if (button.isEnabled() && enable || !button.isEnabled() && !enable) {
                break;
            }
            button.setEnabled(enable);
            button.setTextColor(colorInt);
        }
    }

}
