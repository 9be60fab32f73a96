CREATE TABLE Questions (ID INTEGER PRIMARY KEY, QNo INTEGER, QLevel TEXT, QSubject TEXT, QText TEXT, QAns TEXT, youtube TEXT);

INSERT INTO Questions VALUES (0, 1, 'B1', 'Les loisirs', 'Que faites-vous pendant votre temps libre ?', 'Pendant mon temps libre, j''aime <B>lire</B> et me promener dans le parc.
Le week-end, je fais du sport avec des amis.
Ces activités m''aident à <B>me détendre</B> après une semaine de travail.', 'https://www.video.example/frenchchannel');

INSERT INTO Questions VALUES (1, 2, 'B2', 'Le travail', 'Préférez-vous travailler seul ou en équipe ? Pourquoi ?', 'Je préfère <B>travailler en équipe</B>, car on partage les idées.
Cependant, travailler seul permet de mieux se <B>concentrer</B>.
À mon avis, l''idéal est d''alterner les deux.', 'https://www.video.example/frenchchannel');

INSERT INTO Questions VALUES (2, 3, 'B2', 'La ville', 'Vaut-il mieux vivre en ville ou à la campagne ?', 'La ville offre plus de <B>services</B> et d''emplois.
La campagne est plus calme et moins <B>polluée</B>.
Pour une famille avec des enfants, je choisirais la campagne.', 'https://www.video.example/frenchchannel');
