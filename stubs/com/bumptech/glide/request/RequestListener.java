package e.b.a.s;

import e.b.a.s.j.i_2;

/** Stand-in for Glide's RequestListener: told when a load fails or is ready; true means handled (plain replacement, not the library). */
public interface e_2<R> {

    boolean a(e.b.a.o.n.r e, Object model, i_2<R> target, boolean isFirstResource);

    boolean a(R resource, Object model, i_2<R> target, e.b.a.o.a dataSource, boolean isFirstResource);
}
