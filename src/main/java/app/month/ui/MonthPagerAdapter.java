package app.month.ui;

import h.l.a.h_2;
import h.l.a.o_2;

import java.util.ArrayList;
import java.util.List;

import m.a.a.f;

public abstract class MonthPagerAdapter extends o_2 {

    public List<f> months = new ArrayList<>();

    public MonthPagerAdapter(h_2 fragmentManager) {
        super(fragmentManager);
        // populateMonths runs inside the constructor, before any subclass fields are initialized,
        // so an override must not rely on them.
        populateMonths(f.m().b(10L), f.m().f(10L));
    }

    @Override
    public int a() {
        return months.size();
    }

    public void populateMonths(f first, f last) {
        f month = first.a(1);
        months.clear();

        // The do-while always adds at least one entry, even when month.b(last) is false on the
        // first check.
        do {
            months.add(month);
            month = month.d(1L);
        } while (month.b(last));
        // d() is called only after the list has been fully rebuilt.
        d();
    }
}
