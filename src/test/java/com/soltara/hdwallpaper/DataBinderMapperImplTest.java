/*
 * Checks that every layout in the data binding mapper's key table inflates under the app theme
 * into a binding whose class lives in a ".binding" package. It also checks that each public field
 * declared on that binding's superclass holds an object of the field's own type. One inflater is
 * built up front and reused for every layout.
 */
package com.soltara.hdwallpaper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.magic.dynamic.wallpaperhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /** Each mapped layout inflates through DataBindingUtil into its binding, every bound view in place. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Map.Entry<String, Integer> layout : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), null, false);
            assertNotNull(layout.getKey(), binding);
            assertTrue(layout.getKey(), binding.getClass().getPackage().getName().endsWith(".binding"));
            // The public view fields are read from the superclass the generated binding extends; a
            // field left null fails the check, because isInstance(null) is false.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())) {
                    Object view = field.get(binding);
                    assertTrue(layout.getKey() + " " + field.getName(), field.getType().isInstance(view));
                }
            }
        }
    }
}
