package app.month.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public abstract class MonthPagerAdapter extends FragmentStatePagerAdapter {

    public List<LocalDate> months = new ArrayList<>();

    public MonthPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // populateMonths runs inside the constructor, before any subclass fields are initialized,
        // so an override must not rely on them.
        populateMonths(LocalDate.now().minusYears(10L), LocalDate.now().plusYears(10L));
    }

    @Override
    public int getCount() {
        return months.size();
    }

    public void populateMonths(LocalDate first, LocalDate last) {
        LocalDate month = first.withDayOfMonth(1);
        months.clear();

        // The do-while always adds at least one entry, even when month.isBefore(last) is false on the
        // first check.
        do {
            months.add(month);
            month = month.plusMonths(1L);
        } while (month.isBefore(last));
        // notifyDataSetChanged() is called only after the list has been fully rebuilt.
        notifyDataSetChanged();
    }
}
