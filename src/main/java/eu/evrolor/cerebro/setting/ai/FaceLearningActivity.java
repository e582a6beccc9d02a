package eu.evrolor.cerebro.setting.ai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import eu.evrolor.cerebro.R;

/** How to have the camera learn a face: stand in front of it, then start; back on the AI page learning begins. */
public class FaceLearningActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_learning);
        findViewById(R.id.face_learning_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
