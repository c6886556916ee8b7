package app.action

import b.f.e.d0.a

/**
 * As a concrete subclass, it keeps List<ApplicationLink> in its supertype, where it stays readable
 * at runtime despite erasure.
 */
class ApplicationLinkListToken : a<List<ApplicationLink>>()
