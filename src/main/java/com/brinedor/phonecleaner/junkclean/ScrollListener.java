package com.brinedor.phonecleaner.junkclean;

import com.a.a.ac;

class ScrollListener implements ac.b_2 {
    final JunkCleanActivity activity;

    ScrollListener(JunkCleanActivity junkcleanactivity) {
        activity = junkcleanactivity;
    }

    @Override
    public void a(ac animator) {
        Integer scrollY = (Integer) animator.h();
        activity.scrollView.scrollTo(0, scrollY.intValue());
    }
}
