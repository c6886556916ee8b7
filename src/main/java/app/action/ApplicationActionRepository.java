/*
 * Gives the process one shared repository, reached through Companion.getInstance, holding a
 * LiveData list of ApplicationAction that starts empty. getInstance reads the lazy value in
 * lazyInstance: on the first read RepositoryFactory.invoke builds the repository, and later reads
 * return that same object. Kotlin's lazy without an explicit mode synchronizes that first build,
 * so concurrent first callers still share one instance.
 */
package app.action;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ApplicationActionRepository {

  public static final ApplicationActionRepository.Companion Companion =
      new ApplicationActionRepository.Companion(null);
  public static final Lazy lazyInstance;
  public final MutableLiveData<List<ApplicationAction>> actions;

  public ApplicationActionRepository() {
    // Every repository starts with an empty ArrayList handed to actions.setValue.
    this.actions = new MutableLiveData<>();
    this.actions.setValue(new ArrayList());
  }

  static {
    lazyInstance =
        LazyKt.lazy(ApplicationActionRepository.RepositoryFactory.INSTANCE);
  }

  public static final class Companion {

    public static final KProperty[] properties;

    static {
      // Holds a single reflective reference describing the Kotlin instance property; it has no
      // part in choosing the object getInstance returns.
      KProperty[] references = new KProperty[1];
      PropertyReference1Impl instanceReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
          "instance",
          "getInstance()Lcom/solvivex/toolkitx/core/apps/ApplicationActionRepository;");
      Reflection.property1(instanceReference);
      references[0] = instanceReference;
      properties = references;
    }

    public Companion() {
    }

    /**
     * Overload taking a DefaultConstructorMarker, called with null for the static Companion field;
     * it does nothing beyond the no-argument form.
     */
    public Companion(DefaultConstructorMarker marker) {
    }

    public ApplicationActionRepository getInstance() {
      Lazy lazy = ApplicationActionRepository.lazyInstance;
      Companion companion =
          ApplicationActionRepository.Companion;
      KProperty property = properties[0];
      return (ApplicationActionRepository) lazy.getValue();
    }

  }

  public static final class RepositoryFactory extends Lambda implements Function0 {

    public static final ApplicationActionRepository.RepositoryFactory INSTANCE =
        new ApplicationActionRepository.RepositoryFactory();

    public RepositoryFactory() {
      // Arity 0 matches Function0, the zero-argument initializer that lazy expects.
      super(0);
    }

    @Override
    public Object invoke() {
      return new ApplicationActionRepository();
    }
  }
}
