package app.action;

import h.b.k.w;
import h.n.r;

import java.util.ArrayList;
import java.util.List;

import l.r.c.h_2;
import l.r.c.j_2;
import l.r.c.n_2;

public final class ApplicationActionRepository {

  public static final ApplicationActionRepository.Companion Companion =
      new ApplicationActionRepository.Companion(null);
  public static final l.e_2 lazyInstance;
  public final r<List<ApplicationAction>> actions;

  public ApplicationActionRepository() {
    // Every repository starts with an empty ArrayList handed to actions.b.
    this.actions = new r<>();
    this.actions.b(new ArrayList());
  }

  static {
    // Built from RepositoryFactory.INSTANCE, whose invoke makes a new repository with an empty
    // list each time it runs.
    lazyInstance =
        w.a(ApplicationActionRepository.RepositoryFactory.INSTANCE);
  }

  public static final class Companion {

    public static final l.t.f[] properties;

    static {
      l.t.f[] references = new l.t.f[1];
      j_2 instanceReference = new j_2(n_2.a(Companion.class),
          "instance",
          "getInstance()Lcom/solvivex/toolkitx/core/apps/ApplicationActionRepository;");
      n_2.a.a(instanceReference);
      references[0] = instanceReference;
      properties = references;
    }

    public Companion() {
    }

    /**
     * The marker is ignored; the Companion field passes null.
     */
    public Companion(l.r.c.e_2 marker) {
    }

    public ApplicationActionRepository getInstance() {
      l.e_2 lazy = ApplicationActionRepository.lazyInstance;
      Companion companion =
          ApplicationActionRepository.Companion;
      l.t.f property = properties[0];
      // Returns lazyInstance.getValue() cast to the repository type; a value of another type would
      // throw ClassCastException.
      return (ApplicationActionRepository) lazy.getValue();
    }

  }

  public static final class RepositoryFactory extends h_2 implements l.r.b.a {

    public static final ApplicationActionRepository.RepositoryFactory INSTANCE =
        new ApplicationActionRepository.RepositoryFactory();

    public RepositoryFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      return new ApplicationActionRepository();
    }
  }
}
