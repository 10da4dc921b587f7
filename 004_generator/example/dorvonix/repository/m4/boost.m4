# BOOST_REQUIRE: takes --with-boost=DIR and sets BOOST_CPPFLAGS and BOOST_LDFLAGS to its
# include and lib folders; both stay empty without it.
AC_DEFUN([BOOST_REQUIRE],
[AC_ARG_WITH([boost],
  [AS_HELP_STRING([--with-boost=DIR], [prefix of the Boost installation])],
  [BOOST_CPPFLAGS="-I$withval/include"
   BOOST_LDFLAGS="-L$withval/lib"])
AC_SUBST([BOOST_CPPFLAGS])
AC_SUBST([BOOST_LDFLAGS])])
