/*
 * Runs a 100-question spelling quiz: each question shows LevelActivity.wantedWords at soruIndex,
 * and the user types the matching entry of LevelActivity.words. control compares the typed text,
 * adds to the shared LevelActivity counters and shows a right or wrong image, plus the correct
 * word when the answer is wrong. voice reads the expected word aloud through a TextToSpeech engine
 * set to German. nextClicked resets the screen for the next question, and after the last one it
 * shows a summary dialog.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class WritingActivity extends Activity {
    TextToSpeech ttobj;
    /**
     * Zero-based; prepareContent shows it one-based, as "n / 100".
     */
    public int soruIndex = 0;

    TextView word, answord;
    ImageView imageView;
    public int randomInt;
    RelativeLayout rlvy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);
        LevelActivity.resetScores();
        prepareContent();
        // nextInt(15) gives 0 to 14, so randomInt is between 5 and 19 inclusive.
        randomInt = new Random().nextInt(15) + 5;
        // The engine starts up asynchronously, and the language is set to German in the callback
        // unless start-up reports ERROR.
        ttobj = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    ttobj.setLanguage(Locale.GERMAN);
                }
            }
        });
    }

    /**
     * Resets the screen for the current question; hiding imageView also re-arms control, which
     * uses its visibility as the already-answered flag.
     */
    private void prepareContent() {
        imageView = (ImageView) findViewById(R.id.imgresult);
        word = (TextView) findViewById(R.id.word);
        answord = (TextView) findViewById(R.id.answord);
        answord.setVisibility(View.GONE);
        word.setText(Integer.toString(soruIndex + 1) + " / 100 - " + LevelActivity.wantedWords.get(soruIndex));
        imageView.setVisibility(View.INVISIBLE);
        EditText answerEditText = (EditText) findViewById(R.id.editText1);
        answerEditText.setText("");
    }

    public void voice(View view) {
        // QUEUE_FLUSH drops any speech still pending, so repeated taps do not stack up.
        ttobj.speak(LevelActivity.words.get(soruIndex), TextToSpeech.QUEUE_FLUSH, null);
    }

    public void control(View view) {
        // A question is counted once: the result image shows from its first check on.
        if (imageView.getVisibility() == View.VISIBLE) {
            return;
        }
        EditText answerEditText = (EditText) findViewById(R.id.editText1);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so that the result image and the correct word are not covered.
        imm.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
        String userAnswer = answerEditText.getText().toString();
        // The comparison is exact and case-sensitive, so "Haus" typed as "haus" or with a trailing
        // space counts as wrong.
        if (LevelActivity.words.get(soruIndex).equals(userAnswer)) {
            LevelActivity.dogru++;
            imageView.setBackgroundResource(R.drawable.truebtn);
            imageView.setVisibility(View.VISIBLE);
        } else {
            LevelActivity.yanlis++;
            imageView.setBackgroundResource(R.drawable.falsebtn);
            imageView.setVisibility(View.VISIBLE);
            // The correct word is shown only after a wrong answer; prepareContent hides it again.
            answord.setText(LevelActivity.words.get(soruIndex));
            answord.setVisibility(View.VISIBLE);
        }

    }

    public void hesapla(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(LevelActivity.messageString()).setCancelable(true);
        AlertDialog f = alertDialogBuilder.create();
        f.show();
    }

    @Override
    public void onBackPressed() {
        goPage(LevelActivity.class);
    }

    /**
     * Finishing after the start means Back cannot return to this quiz.
     */
    public void goPage(Class myClass) {
        startActivity(new Intent(this, myClass));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The speech engine keeps its service connection until it is shut down.
        ttobj.shutdown();
        super.onDestroy();
    }

    public void nextClicked(View view) {
        soruIndex += 1;
        // After the 100th question soruIndex becomes 100, and the summary dialog replaces the next
        // question.
        if (soruIndex >= 100) {
            AlertDialog.Builder alertD = new AlertDialog.Builder(view.getContext());

            alertD.setMessage(MainActivity.tebrik_message + System.getProperty("line.separator")
                    + System.getProperty("line.separator") + MainActivity.d_sayi + " :"
                    + LevelActivity.dogru + System.getProperty("line.separator")
                    + System.getProperty("line.separator")
                    + MainActivity.y_sayi + " :" + LevelActivity.yanlis
                    + System.getProperty("line.separator")
                    + System.getProperty("line.separator")
                    + System.getProperty("line.separator")
                    + MainActivity.change_level)
                    .setPositiveButton(MainActivity.main_menu,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    goPage(MainActivity.class);
                                }
                            })
                    .setNegativeButton(MainActivity.change_level_s,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    goPage(LevelActivity.class);
                                }
                            });
            AlertDialog alertDialog = alertD.create();
            alertDialog.show();
        } else {
            prepareContent();
        }

    }
}
