package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import c.h.a.d_2;

public class MainThreadCallback extends d_2{

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void a(Object event){
        if (Looper.myLooper() == Looper.getMainLooper()){
            super.a(event);
        }else{
            handler.post(new MainThreadRunnable(this, event));
        }
    }
}
